package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

public class BindPhoneBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String nickname;
        private String phone;
        private String userAvatar;
        private String token;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getToken() {
            return token;
        }
    }
}
