package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Banners of one position. Cached to a file, so it is Serializable.
 */
public class HomeBannerBean extends BaseEntity implements Serializable {
    public List<HomeBanner> data;
}
