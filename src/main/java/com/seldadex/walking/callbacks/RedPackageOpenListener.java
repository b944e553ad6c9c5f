/*
 * Lets the caller continue after the new-user red packet flow, with one call for each outcome.
 */
package com.seldadex.walking.callbacks;

/**
 * 新人红包流程结束: 成功(已领取或无需展示)或失败(请求出错)。
 */
public interface RedPackageOpenListener {
    void onSuccess();

    void onFailure();
}
