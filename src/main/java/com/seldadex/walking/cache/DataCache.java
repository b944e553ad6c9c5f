/*
 * Wraps a DiskLruCache so that each key stores one string. put and get pass any IOException on to
 * the caller.
 */
package com.seldadex.walking.cache;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

/**
 * 磁盘上的字符串缓存(一个 key 一个值)。
 */
public class DataCache {
    private final DiskLruCache cache;

    public DataCache(File dir) throws IOException {
        // App version 1, one value per entry, and a 1 MiB cap; past that size DiskLruCache evicts
        // the least recently used entries.
        cache = DiskLruCache.open(dir, 1, 1, 1024 * 1024);
    }

    public void put(String key, String value) throws IOException {
        // A key may have only one open edit at a time; edit gives null while another edit of it is
        // open.
        DiskLruCache.Editor editor = cache.edit(key);
        editor.set(0, value);
        editor.commit();
    }

    public String get(String key) throws IOException {
        DiskLruCache.Value value = cache.get(key);
        // A key that is not cached returns null.
        return value == null ? null : value.getString(0);
    }

    public boolean isClosed() {
        return cache.isClosed();
    }

    public void close() throws IOException {
        cache.close();
    }
}
