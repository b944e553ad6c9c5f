/*
 * Models one page of the video feed reply. data holds a cdn base and a list of items, each with an
 * id, title, cover, url, author avatar and nickname, plus two int flags. VideoDetailBean reuses
 * the item type for a single video, so a change to ListBean changes both replies.
 */
package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of videos; a video's url is relative to cdn.
 */
public class VideoListBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cdn;
        /**
         * Has no initializer, so it stays null unless the reply fills it. Check it before
         * iterating.
         */
        private List<ListBean> list;

        public String getCdn() {
            return cdn;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One video. Lists of them go into Intents, so it is Serializable.
         */
        public static class ListBean implements Serializable {
            private String videoId;
            private String title;
            private String coverImage;
            private String url;
            private String avatar;
            private String nickname;
            /**
             * Both int fields are 0 unless the reply sets them.
             */
            private int isSample;
            private int ltWatchedTimes;

            public String getVideoId() {
                return videoId;
            }

            public String getTitle() {
                return title;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public String getUrl() {
                return url;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public int getIsSample() {
                return isSample;
            }

            public int getLtWatchedTimes() {
                return ltWatchedTimes;
            }
        }
    }
}
