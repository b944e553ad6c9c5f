/*
 * Each outcome arrives as its own argument-free call.
 */
package com.seldadex.walking.listener;

/**
 * 开屏广告结果。
 */
public interface SplashAdListener {
    void onAdFinished();

    void onAdSkipped();

    void onAdFailed();
}
