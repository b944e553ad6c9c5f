/*
 * Keeps the bottom-tab icon list as JSON in one static DataCache under the app's cache directory
 * and reads it back as a BottomIconBean. Writes go through save and reads through
 * getBottomIconBean. Both reach the cache only via getCache, and both print and swallow any
 * exception.
 */
package com.seldadex.walking.config;

import com.google.gson.Gson;
import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.cache.DataCache;
import com.seldadex.walking.ui.main.bean.BottomIconBean;

import java.io.File;
import java.util.List;

/**
 * 底部导航图标配置: 启动时拉取的列表缓存在 "cache_bottom_tab" 下; 没有缓存时 getData() 为 null,
 * 页面使用默认的底部导航。
 */
public class BottomIconConfig {
    private static final String KEY_BOTTOM_TAB = "cache_bottom_tab";
    private static final BottomIconConfig INSTANCE = new BottomIconConfig();
    private static DataCache cache;

    public static BottomIconConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two callers cannot both open a cache at once. A closed cache is
     * reopened; if opening throws, the old value is returned, null or closed.
     */
    public static synchronized DataCache getCache() {
        if (cache == null || cache.isClosed()) {
            try {
                cache = new DataCache(new File(AppApplication.getInstance().getCacheDir(), "data_cache"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cache;
    }

    public static void save(String key, String json) {
        try {
            getCache().put(key, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static BottomIconBean getBottomIconBean() {
        BottomIconBean bean = null;
        try {
            bean = new Gson().fromJson(getCache().get(KEY_BOTTOM_TAB), BottomIconBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never returns null: a missing value, bad JSON or a failed cache all give an empty bean.
        return bean == null ? new BottomIconBean() : bean;
    }

    public List<BottomIconBean.DataBean> getData() {
        return getBottomIconBean().getData();
    }
}
