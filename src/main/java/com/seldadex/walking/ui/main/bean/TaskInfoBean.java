/*
 * Holds the newcomer task list: DataBean gives isShow and a list of ListBean, each with id, icon,
 * taskName, gold, completeState, buttonText and link. Unlike its sibling beans, the outer getter
 * is getDataBean, not getData. All values have getters only; gold is an int and the rest are
 * Strings.
 */
package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

import java.util.List;

/**
 * The newcomer tasks; isShow "1" shows them on the home page.
 */
public class TaskInfoBean extends BaseEntity {
    private DataBean data;

    public DataBean getDataBean() {
        return data;
    }

    public static class DataBean {
        private String isShow;
        /**
         * Null until set, and iterating a null list throws NullPointerException.
         */
        private List<ListBean> list;

        public String getIsShow() {
            return isShow;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String icon;
            private String taskName;
            /**
             * 0 when unset.
             */
            private int gold;
            /** "1" once the task is done. */
            private String completeState;
            private String buttonText;
            private String link;

            public String getId() {
                return id;
            }

            public String getIcon() {
                return icon;
            }

            public String getTaskName() {
                return taskName;
            }

            public int getGold() {
                return gold;
            }

            public String getCompleteState() {
                return completeState;
            }

            public String getButtonText() {
                return buttonText;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
