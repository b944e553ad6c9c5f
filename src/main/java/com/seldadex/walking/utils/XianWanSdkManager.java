/*
 * Builds the URL of a remote try-list page with a signed keycode: getUrl appends platform type,
 * API level, device id, an OAID-style identifier, app id and customer id as query parameters, and
 * getKeyCode MD5-hashes the same kinds of values between the app id and secret.
 */
package com.seldadex.walking.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.utils.encypt.rsa.MD5Utils;

public class XianWanSdkManager {

   //先玩平台

	public final static String XIANWAN_URL = "https://h5.17xianwan.com/try/try_list_plus";
	public final static String APPID = "YOUR_APP_ID";
	public final static String APPSECRET = "YOUR_APP_SECRET";
	private volatile static XianWanSdkManager instance;


	public  static XianWanSdkManager getInstance() {
		if (instance == null) {
			synchronized (XianWanSdkManager.class) {
				if (instance == null) {
					instance = new XianWanSdkManager();
				}
			}
		}
		return instance;
	}



	private XianWanSdkManager() {

	}



	public String getImei() {
		String imei = "";
		TelephonyManager tm = (TelephonyManager) AppApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// Any exception here, such as a SecurityException when the phone-state permission is
			// missing, leaves imei empty.
			imei = tm.getImei();
		} catch (Exception e) {
		}
		// Turns a null result into the text "null", so the method never returns null.
		imei=imei+"";
		return imei;
	}



	public String getOaid() {
		String msaoaid = "";
		// On API 29+ with the application flag set, the application's device identifier is
		// preferred; a null or empty value falls back to AndroidUtil.
		if (Build.VERSION.SDK_INT >= 29&&AppApplication.getAppFlag()) {
			msaoaid = AppApplication.getDeviceIdentifier();
		}
		if (TextUtils.isEmpty(msaoaid)){
			msaoaid=AndroidUtil.getDeviceID();
		}
		return msaoaid;
	}

	/**
	 * key的生成规则：appid+imei+msaoaid+androidosv+ptype+CustomerId+appsecret 全部字符串拼接后，进行md5加密
	 * @return
	 */

	public String getKeyCode() {
		String imei = AndroidUtil.getImei(AppApplication.getInstance());
		String msaoaid = getOaid();
		String androidosv = Build.VERSION.SDK_INT+"";
		String ptype="2";
		String keyCode = MD5Utils.createMD532(APPID +
                imei +
				msaoaid +
				androidosv +
                ptype +
                AndroidUtil.getCustomerId() +
				APPSECRET);
		return keyCode;
	}


	/**
	 * 获取加载域名
	 * @return
	 */
	public String getUrl() {
		String url = XIANWAN_URL;
		String androidosv = Build.VERSION.SDK_INT+"";
		String ptype="2";
        url += "?ptype="+ptype+"&androidosv=" + androidosv;
        url += "&deviceid="  + AndroidUtil.getImei(AppApplication.getInstance());
        url += "&msaoaid=" + getOaid();
        url += "&appid=" + APPID;
        url += "&appsign=" + AndroidUtil.getCustomerId();
        // getKeyCode reads the identifiers again, so the keycode matches these parameters only
        // while those calls return the same values each time.
        url += "&keycode=" + getKeyCode();
		return url;

	}


}
