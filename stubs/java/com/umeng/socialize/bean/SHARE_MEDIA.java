// Stand-in for Umeng's platform enum (the two WeChat targets the app uses).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
