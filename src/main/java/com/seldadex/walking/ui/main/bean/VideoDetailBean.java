/*
 * Wraps one video, using the same item type that a video list page holds.
 */
package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

public class VideoDetailBean extends BaseEntity {
    public VideoListBean.DataBean.ListBean data;
}
