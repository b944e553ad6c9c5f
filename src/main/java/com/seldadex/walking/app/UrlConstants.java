/*
 * Gives the settings screens alias names for four AgreementUrls addresses, so they share its base
 * url; PROXY_URL is the privacy policy page.
 */
package com.seldadex.walking.app;

/**
 * 设置页打开的 H5 地址(同 {@link AgreementUrls})。
 */
public class UrlConstants {
    public static final String SERVICE_AGREEMENT_URL = AgreementUrls.SERVICE_AGREEMENT_URL;
    public static final String PROXY_URL = AgreementUrls.PRIVACY_POLICY_URL;
    public static final String MAKE_MONEY_URL = AgreementUrls.makeMoneyUrl;
    public static final String MAKE_MONEY_URL_MODE_ONE = AgreementUrls.makeMoneyModeOneUrl;
}
