/*
 * Builds each H5 page address from the backend base url plus "h5/". H5 reads AppConfig.apiBaseUrl
 * once, when this class is initialized, so a later change made by applyEnvironment does not reach
 * any of these constants.
 */
package com.seldadex.walking.app;

/**
 * H5 页面地址, 由后端地址 {@link AppConfig#apiBaseUrl} 下的 h5/ 页面提供。
 */
public class AgreementUrls {
    private static final String H5 = AppConfig.apiBaseUrl + "h5/";

    public static final String PRIVACY_POLICY_URL = H5 + "privacy-policy.html";
    public static final String SERVICE_AGREEMENT_URL = H5 + "service-agreement.html";
    /** 赚赚(任务)页 */
    public static final String ZHUANZHUAN_URL = H5 + "html/zhuanzhuan/index.html";
    public static final String withdrawUrl = H5 + "withdraw.html";
    public static final String walletUrl = H5 + "wallet.html";
    public static final String inviteUrl = H5 + "invite.html";
    public static final String stepRecordUrl = H5 + "step-record.html";
    /** 赚钱攻略: makeMoneyModeOneUrl 为模式一, makeMoneyUrl 为其他模式 */
    public static final String makeMoneyModeOneUrl = H5 + "make-money-mode-one.html";
    public static final String makeMoneyUrl = H5 + "make-money.html";
}
