package com.seldadex.walking.ui.main.contract;

/**
 * 一键绑定手机号页面(BindPhoneActivity); 网络错误由 BaseActivity.netError 通知。
 */
public interface BindPhoneView {
}
