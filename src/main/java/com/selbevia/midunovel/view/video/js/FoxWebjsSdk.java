/*
 * Connects a page running in a BridgeWebView to native Android actions. registerJsBridge registers
 * named handlers the page can call. Most of them parse the page's JSON parameter into a bean, act
 * through the activity given to the constructor, and reply through the callback with a FoxResult
 * whose data field holds a second, already serialized JSON string. The code "0000000" marks a
 * request that was handled, and "9999999" one that could not be served or threw. startVideoDown
 * runs an APK download whose progress and end reach the page through
 * callAppVideoDownloadProgressJs, which posts to the UI thread before calling into JavaScript, as
 * the other call*Js methods do.
 */
package com.selbevia.midunovel.view.video.js;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.a_2;
import com.github.lzyzsd.jsbridge.d;
import com.selbevia.midunovel.base.util.FoxBaseCommonUtils;
import com.selbevia.midunovel.base.util.FoxBaseFileUtils;
import com.selbevia.midunovel.base.util.FoxBaseScreenUtils;
import com.selbevia.midunovel.base.util.cache.FoxBaseCacheUtils;
import com.selbevia.midunovel.view.FoxActivity;
import com.selbevia.midunovel.view.video.bean.FoxAppDownLoadBean;
import com.selbevia.midunovel.view.video.bean.FoxAppDownLoadProgressBean;
import com.selbevia.midunovel.view.video.bean.FoxAppListInfoBean;
import com.selbevia.midunovel.view.video.bean.FoxAppVideoDownLoadBean;
import com.selbevia.midunovel.view.video.bean.FoxCommInfoBean;
import com.selbevia.midunovel.view.video.bean.FoxH5GetBean;
import com.selbevia.midunovel.view.video.bean.FoxJsCallBackBean;
import com.selbevia.midunovel.view.video.bean.FoxJumpBean;
import com.selbevia.midunovel.view.video.bean.FoxResult;
import com.selbevia.midunovel.view.video.bean.FoxWebDownLoadBean;
import com.selbevia.midunovel.view.video.utils.FoxAppUtil;
import com.selbevia.midunovel.view.video.utils.FoxCommonUtils;
import com.selbevia.midunovel.view.video.utils.FoxEncryptUtils;
import com.selbevia.midunovel.view.video.utils.FoxGsonUtil;
import com.selbevia.midunovel.view.video.utils.FoxStringUtil;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.c;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.g;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FoxWebjsSdk {
    /**
     * Log tag used only by the commGet request callbacks; the download listener logs under its own
     * literal tag instead.
     */
    private static final String TAG = "ComWebjsSdk";
    /**
     * Activity used for device queries, app checks, launches, closing and UI-thread posting;
     * several handlers and all call*Js methods test it for null before use, and a null activity
     * makes the call*Js methods drop their event silently.
     */
    private Activity mActivity;
    /**
     * Web view that hosts the page: handlers are registered on it, and the call*Js methods push
     * events back to the page through its callHandler.
     */
    private BridgeWebView mBridgeWebView;

    /**
     * Only stores the two references; no handler exists until registerJsBridge is called, so a
     * page that calls a handler name before that gets no native response.
     */
    public FoxWebjsSdk(Activity activity, BridgeWebView bridgeWebView) {
        mActivity = activity;
        mBridgeWebView = bridgeWebView;
    }

    /**
     * Every handler that replies wraps its work in try/catch, so an exception such as a parse
     * failure becomes a "9999999" reply whose desc carries the exception message, instead of
     * escaping into the bridge.
     */
    public void registerJsBridge() {

        mBridgeWebView.registerHandler("commGet", new a_2() {
            @Override
            public void handler(String parameter, final d callBack) {

                try {
                    // A null bean or an empty url skips the request and answers "9999999" at once,
                    // so the page learns about a bad parameter without any network traffic.
                    FoxH5GetBean foxAppDownLoadBean = FoxGsonUtil.GsonToBean(parameter, FoxH5GetBean.class);
                    if (foxAppDownLoadBean != null && !FoxBaseCommonUtils.isEmpty(foxAppDownLoadBean.getUrl())) {
                        // A new client is built for each call, and enqueue makes the request
                        // asynchronous: the handler returns right away and one of the two
                        // callbacks below answers the page later, on an OkHttp worker thread
                        // rather than the UI thread.
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request
                                .Builder()
                                .url(foxAppDownLoadBean.getUrl())
                                .get()
                                .build();
                        Call call = client.newCall(request);
                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // A transport failure such as no network or a timeout still
                                // answers with the handled code and reports the outcome only
                                // through the inner ok flag set to false, so the page must read ok
                                // rather than code.
                                Log.d(TAG, "onFailure: ");
                                FoxResult mFoxResult = new FoxResult();
                                mFoxResult.setCode("0000000");
                                mFoxResult.setDesc("请求成功");
                                FoxJsCallBackBean mFoxJsCallBackBean = new FoxJsCallBackBean();
                                mFoxJsCallBackBean.setOk(false);
                                mFoxResult.setData(FoxGsonUtil.GsonString(mFoxJsCallBackBean));
                                callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // string() reads the whole body into memory; the response body can
                                // be consumed only once, so body is reused below instead of being
                                // read again.
                                String body = response.body().string();
                                Log.d(TAG, "onResponse: " + body);
                                // The outcome is a plain substring test on the body, and the HTTP
                                // status code is not consulted: a body {"result":"ok"} yields ok
                                // true, while {"result":"fail"} yields ok false.
                                if (body.contains("ok")) {
                                    FoxResult mFoxResult = new FoxResult();
                                    mFoxResult.setCode("0000000");
                                    mFoxResult.setDesc("请求成功");
                                    FoxJsCallBackBean mFoxJsCallBackBean = new FoxJsCallBackBean();
                                    mFoxJsCallBackBean.setOk(true);
                                    mFoxResult.setData(FoxGsonUtil.GsonString(mFoxJsCallBackBean));
                                    callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                                } else {
                                    FoxResult mFoxResult = new FoxResult();
                                    mFoxResult.setCode("0000000");
                                    mFoxResult.setDesc("请求成功");
                                    FoxJsCallBackBean mFoxJsCallBackBean = new FoxJsCallBackBean();
                                    mFoxJsCallBackBean.setOk(false);
                                    mFoxResult.setData(FoxGsonUtil.GsonString(mFoxJsCallBackBean));
                                    callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                                }
                            }
                        });

                    } else {
                        FoxResult mFoxResult = new FoxResult();
                        mFoxResult.setCode("9999999");
                        mFoxResult.setDesc("commGet()请求失败: url 为空");
                        callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                    }
                } catch (Exception ex) {
                    // Reached when the parameter is not valid JSON for the bean, or when
                    // Request.Builder.url rejects a malformed URL with an
                    // IllegalArgumentException; the reply then carries the error code and the
                    // exception message.
                    FoxResult mFoxResult = new FoxResult();
                    mFoxResult.setCode("9999999");
                    mFoxResult.setDesc("startDownloadTask()请求失败" + ex.getMessage());
                    callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                }

            }
        });


        /**
         * 获取通用信息
         */
        mBridgeWebView.registerHandler("getCommInfo", new a_2() {
            @Override
            public void handler(String parameter, d callBack) {
                try {
                    // Builds a snapshot of device and app details in one bean. Each value is
                    // prefixed with "" + so that a null result from a helper becomes the text
                    // "null" rather than a missing JSON field.
                    FoxCommInfoBean mCommInfoBean = new FoxCommInfoBean();
                    mCommInfoBean.setDevice_id("" + FoxBaseCommonUtils.getPesudoDeviceId(mActivity));
                    mCommInfoBean.setDevice_type("" + FoxBaseCommonUtils.getPhoneType());
                    mCommInfoBean.setAndroid_id("" + FoxBaseCommonUtils.getAndroidId(mActivity));
                    mCommInfoBean.setConnection_type("" + FoxBaseCommonUtils.getNetworkType());
                    mCommInfoBean.setBrand("" + Build.BRAND);
                    mCommInfoBean.setCarrior("" + FoxBaseCommonUtils.getNetworkOperatorName());

                    // IMEI, IMSI and serial are read only when READ_PHONE_STATE has been granted;
                    // without it the three fields hold empty strings, so the page sees "" rather
                    // than "null" for them.
                    if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        mCommInfoBean.setImei("" + FoxBaseCommonUtils.getIMEI());
                        mCommInfoBean.setImsi("" + FoxBaseCommonUtils.getIMSI());
                        mCommInfoBean.setSerial_no("" + FoxBaseCommonUtils.getSerial());
                    } else {
                        mCommInfoBean.setImei("" + "");
                        mCommInfoBean.setImsi("" + "");
                        mCommInfoBean.setSerial_no("" + "");
                    }
                    mCommInfoBean.setMac("" + FoxBaseCommonUtils.getMacAddress());
                    // is_simulator is the negation of isPhone, sent as the text "true" or "false".
                    mCommInfoBean.setIs_simulator("" + !FoxBaseCommonUtils.isPhone());
                    mCommInfoBean.setModel("" + Build.MODEL);
                    mCommInfoBean.setOs_type("Android");
                    mCommInfoBean.setOs_version("" + Build.VERSION.RELEASE);
                    mCommInfoBean.setOrientation("" + FoxBaseScreenUtils.getScreenRotation(mActivity));
                    mCommInfoBean.setUa("" + System.getProperty("http.agent"));
                    mCommInfoBean.setVendor("" + Build.MANUFACTURER);
                    mCommInfoBean.setDpi("" + FoxBaseScreenUtils.getScreenDensityDpi());
                    // The size is joined as width*height, so a 1080 by 2340 screen is sent as
                    // "1080*2340".
                    mCommInfoBean.setScreen_size(FoxBaseScreenUtils.getScreenWidth() + "*" + FoxBaseScreenUtils.getScreenHeight());
                    // version repeats the release string already set as os_version, while
                    // version_int carries the numeric API level, for example "33".
                    mCommInfoBean.setVersion("" + Build.VERSION.RELEASE);
                    mCommInfoBean.setVersion_int("" + Build.VERSION.SDK_INT);
                    mCommInfoBean.setSdk_version("1.3.0.5");
                    mCommInfoBean.setSource("");
                    // Reads the cached string under the key "tuia_sdk"; if nothing is cached and
                    // the read returns null, the + "" turns it into the text "null".
                    mCommInfoBean.setLocalAppInfo(FoxBaseCacheUtils.readString("tuia_sdk") + "");
                    FoxResult mFoxResult = new FoxResult();
                    mFoxResult.setCode("0000000");
                    mFoxResult.setDesc("请求成功");
                    // data receives the bean already serialized to a JSON string, and the whole
                    // result is serialized again, so the page must parse the reply and then parse
                    // data a second time.
                    mFoxResult.setData(FoxGsonUtil.GsonString(mCommInfoBean));
                    callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                } catch (Exception ex) {
                    FoxResult mFoxResult = new FoxResult();
                    mFoxResult.setCode("9999999");
                    mFoxResult.setDesc("openApp()请求失败" + ex.getMessage());
                    callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                }

            }
        });


        /**
         * 根据包名打开App
         */
        mBridgeWebView.registerHandler("openApp", new a_2() {
            @Override
            public void handler(String parameter, d callBack) {
                try {

                    // When the activity is a FoxActivity and its a() returns a non-null value,
                    // setShowDownloadBar(false) is called on that value before the request is
                    // handled; toInstallApp, getAppState and startVideoDownloadTask repeat this
                    // step.
                    if (mActivity != null && mActivity instanceof FoxActivity) {
                        if (((FoxActivity) mActivity).a() != null) {
                            ((FoxActivity) mActivity).a().setShowDownloadBar(false);
                        }
                    }

                    // A parameter that parses to null gets the "9999999" parameter error; JSON
                    // that is not valid throws instead and is answered by the catch below.
                    FoxAppDownLoadBean foxAppDownLoadBean = FoxGsonUtil.GsonToBean(parameter, FoxAppDownLoadBean.class);
                    if (foxAppDownLoadBean != null) {
                        // If the package is installed, ok is whatever openOtherApp returns. If it
                        // is not installed, ok is false and no launch is tried, so the page gets
                        // ok false in both the missing-app case and a failed launch.
                        if (FoxAppUtil.isAppInstall(mActivity, foxAppDownLoadBean.getPackageName())) {
                            FoxResult mFoxResult = new FoxResult();
                            mFoxResult.setCode("0000000");
                            mFoxResult.setDesc("请求成功");
                            FoxJsCallBackBean mFoxJsCallBackBean = new FoxJsCallBackBean();
                            mFoxJsCallBackBean.setOk(FoxAppUtil.openOtherApp(mActivity, foxAppDownLoadBean.getPackageName()));
                            mFoxResult.setData(FoxGsonUtil.GsonString(mFoxJsCallBackBean));
                            callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                        } else {
                            FoxResult mFoxResult = new FoxResult();
                            mFoxResult.setCode("0000000");
                            mFoxResult.setDesc("请求成功");
                            FoxJsCallBackBean mFoxJsCallBackBean = new FoxJsCallBackBean();
                            mFoxJsCallBackBean.setOk(false);
                            mFoxResult.setData(FoxGsonUtil.GsonString(mFoxJsCallBackBean));
                            callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                        }

                    } else {
                        FoxResult mFoxResult = new FoxResult();
                        mFoxResult.setCode("9999999");
                        mFoxResult.setDesc("openApp()请求失败参数错误");
                        callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                    }
                } catch (Exception ex) {
                    FoxResult mFoxResult = new FoxResult();
                    mFoxResult.setCode("9999999");
                    mFoxResult.setDesc("openApp()请求失败" + ex.getMessage());
                    callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                }

            }
        });


        /**
         * 安装App
         */
        mBridgeWebView.registerHandler("toInstallApp", new a_2() {
            @Override
            public void handler(String parameter, d callBack) {
                try {

                    if (mActivity != null && mActivity instanceof FoxActivity) {
                        if (((FoxActivity) mActivity).a() != null) {
                            ((FoxActivity) mActivity).a().setShowDownloadBar(false);
                        }
                    }

                    FoxAppDownLoadBean foxAppDownLoadBean = FoxGsonUtil.GsonToBean(parameter, FoxAppDownLoadBean.class);
                    if (foxAppDownLoadBean != null) {
                        // Not installed: the handler looks for a downloaded file found by package
                        // name and name. If the file exists the reply is ok true and the file is
                        // opened; if not, the reply is ok false. An app that is already installed
                        // gets ok true with no further action.
                        if (!FoxAppUtil.isAppInstall(mActivity, foxAppDownLoadBean.getPackageName())) {
                            File apKFile = FoxBaseCommonUtils.checkFileExit(foxAppDownLoadBean.getPackageName(), foxAppDownLoadBean.getName());
                            if (apKFile != null && apKFile.exists()) {
                                //未安装 执行安装
                                FoxResult mFoxResult = new FoxResult();
                                mFoxResult.setCode("0000000");
                                mFoxResult.setDesc("请求成功");
                                FoxJsCallBackBean FoxAppInstallBean = new FoxJsCallBackBean();
                                FoxAppInstallBean.setOk(true);
                                mFoxResult.setData(FoxGsonUtil.GsonString(FoxAppInstallBean));
                                callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                                // The success reply is sent before openFile runs; if openFile
                                // throws, the catch sends a second, "9999999" reply through the
                                // same callback.
                                FoxAppUtil.openFile(mActivity, apKFile);
                            } else {
                                FoxResult mFoxResult = new FoxResult();
                                mFoxResult.setCode("0000000");
                                mFoxResult.setDesc("请求成功");
                                FoxJsCallBackBean FoxAppInstallBean = new FoxJsCallBackBean();
                                FoxAppInstallBean.setOk(false);
                                mFoxResult.setData(FoxGsonUtil.GsonString(FoxAppInstallBean));
                                callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                            }
                        } else {
                            //已经安装过
                            FoxResult mFoxResult = new FoxResult();
                            mFoxResult.setCode("0000000");
                            mFoxResult.setDesc("请求成功");
                            FoxJsCallBackBean FoxAppInstallBean = new FoxJsCallBackBean();
                            FoxAppInstallBean.setOk(true);
                            mFoxResult.setData(FoxGsonUtil.GsonString(FoxAppInstallBean));
                            callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                        }
                    } else {
                        FoxResult mFoxResult = new FoxResult();
                        mFoxResult.setCode("9999999");
                        mFoxResult.setDesc("toInstallApp()请求失败参数错误");
                        callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                    }

                } catch (Exception ex) {
                    FoxResult mFoxResult = new FoxResult();
                    mFoxResult.setCode("9999999");
                    mFoxResult.setDesc("toInstallApp()请求失败" + ex.getMessage());
                    callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                }

            }
        });


        /**
         * 根据包名检测app是否安装
         */
        mBridgeWebView.registerHandler("getAppState", new a_2() {
            @Override
            public void handler(String parameter, d callBack) {
                try {

                    if (mActivity != null && mActivity instanceof FoxActivity) {
                        if (((FoxActivity) mActivity).a() != null) {
                            ((FoxActivity) mActivity).a().setShowDownloadBar(false);
                        }
                    }
                    
                    FoxAppDownLoadBean foxAppDownLoadBean = FoxGsonUtil.GsonToBean(parameter, FoxAppDownLoadBean.class);
                    if (foxAppDownLoadBean != null) {
                        // Not installed, so ok is true and appState tells the page what is
                        // possible: 1 when the downloaded file exists and 0 when it does not. The
                        // installed branch below sends 2. For example, a missing app whose file is
                        // present yields appState 1.
                        if (!FoxAppUtil.isAppInstall(mActivity, foxAppDownLoadBean.getPackageName())) {
                            FoxResult mFoxResult = new FoxResult();
                            mFoxResult.setCode("0000000");
                            mFoxResult.setDesc("请求成功");
                            FoxJsCallBackBean FoxAppInstallBean = new FoxJsCallBackBean();
                            FoxAppInstallBean.setOk(true);
                            // Same file lookup by package name and name as toInstallApp, so both
                            // handlers agree on whether a download is ready.
                            File file = FoxBaseCommonUtils.checkFileExit(foxAppDownLoadBean.getPackageName(), foxAppDownLoadBean.getName());
                            if (file != null && file.exists()) {
                                FoxAppInstallBean.setAppState(1);
                            } else {
                                FoxAppInstallBean.setAppState(0);
                            }
                            mFoxResult.setData(FoxGsonUtil.GsonString(FoxAppInstallBean));
                            callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                        } else {
                            FoxResult mFoxResult = new FoxResult();
                            mFoxResult.setCode("0000000");
                            mFoxResult.setDesc("请求成功");
                            FoxJsCallBackBean FoxAppReturnInstallBean = new FoxJsCallBackBean();
                            FoxAppReturnInstallBean.setOk(true);
                            FoxAppReturnInstallBean.setAppState(2);
                            mFoxResult.setData(FoxGsonUtil.GsonString(FoxAppReturnInstallBean));
                            callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                        }

                    } else {
                        FoxResult mFoxResult = new FoxResult();
                        mFoxResult.setCode("9999999");
                        mFoxResult.setDesc("getAppState()请求失败参数错误");
                        callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                    }

                } catch (Exception ex) {
                    FoxResult mFoxResult = new FoxResult();
                    mFoxResult.setCode("9999999");
                    mFoxResult.setDesc("getAppState()请求失败" + ex.getMessage());
                    callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                }
            }
        });


        /**
         * 批量检测app是否安装
         */
        mBridgeWebView.registerHandler("checkAppState", new a_2() {
            @Override
            public void handler(String parameter, d callBack) {
                try {
                    // Filters the page's list down to the apps that are not installed and sends
                    // back the same bean with the shortened list.
                    FoxAppListInfoBean requestBean = FoxGsonUtil.GsonToBean(parameter, FoxAppListInfoBean.class);
                    if (requestBean != null && !FoxBaseCommonUtils.isEmpty(requestBean.getList())) {
                        // iterator.remove is what allows entries to be dropped while looping;
                        // removing through the list inside a for-each would throw
                        // ConcurrentModificationException. For example, [A installed, B missing, C
                        // installed] comes back as [B].
                        Iterator<FoxAppListInfoBean.ListBean> iterator = requestBean.getList().iterator();
                        while (iterator.hasNext()) {
                            FoxAppListInfoBean.ListBean foxAppDownItem = iterator.next();
                            if (FoxAppUtil.isAppInstall(mActivity, foxAppDownItem.getAppPackage())) {
                                iterator.remove();
                            }
                        }
                        FoxResult mFoxResult = new FoxResult();
                        mFoxResult.setCode("0000000");
                        mFoxResult.setDesc("请求成功");
                        mFoxResult.setData(FoxGsonUtil.GsonString(requestBean));
                        callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                    } else {
                        FoxResult mFoxResult = new FoxResult();
                        mFoxResult.setCode("0000000");
                        mFoxResult.setDesc("请求成功");
                        mFoxResult.setData(FoxGsonUtil.GsonString(requestBean));
                        callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                    }

                } catch (Exception ex) {
                    FoxResult mFoxResult = new FoxResult();
                    mFoxResult.setCode("9999999");
                    mFoxResult.setDesc("checkAppState()请求失败" + ex.getMessage());
                    callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                }
            }
        });


        /**
         * 路由跳转
         */
        mBridgeWebView.registerHandler("routeJump", new a_2() {
            @Override
            public void handler(String parameter, d callBack) {

                try {
                    // The success reply is sent before the parameter is even parsed, so ok true
                    // does not mean a navigation happened: an empty url launches nothing. A null
                    // activity sends no reply at all.
                    if (mActivity != null) {
                        FoxResult mFoxResult = new FoxResult();
                        mFoxResult.setCode("0000000");
                        mFoxResult.setDesc("请求成功");
                        FoxJsCallBackBean FoxAppInstallBean = new FoxJsCallBackBean();
                        FoxAppInstallBean.setOk(true);
                        mFoxResult.setData(FoxGsonUtil.GsonString(FoxAppInstallBean));
                        callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                        FoxJumpBean foxJumpBean = FoxGsonUtil.GsonToBean(parameter, FoxJumpBean.class);
                        if (foxJumpBean != null && !FoxBaseCommonUtils.isEmpty(foxJumpBean.getUrl())) {
                            // The page's url passes through FoxStringUtil.appandUrl, and the
                            // result is handed to FoxActivity.starActivity together with the value
                            // 1.
                            FoxActivity.starActivity(mActivity, FoxStringUtil.appandUrl(foxJumpBean.getUrl()), 1);
                        }

                    }

                } catch (Exception ex) {
                    FoxResult mFoxResult = new FoxResult();
                    mFoxResult.setCode("9999999");
                    mFoxResult.setDesc("checkAppState()请求失败" + ex.getMessage());
                    callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                }
            }
        });


        /**
         * 关闭当前页面
         */
        mBridgeWebView.registerHandler("closeWeb", new a_2() {
            @Override
            public void handler(String parameter, d callBack) {

                try {
                    // Acts only while the activity exists and is not already finishing. The reply
                    // is sent first, while the page is still alive; then a FoxActivity gets c()
                    // and any other activity is finished directly.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        FoxResult mFoxResult = new FoxResult();
                        mFoxResult.setCode("0000000");
                        mFoxResult.setDesc("请求成功");
                        FoxJsCallBackBean FoxAppInstallBean = new FoxJsCallBackBean();
                        FoxAppInstallBean.setOk(true);
                        mFoxResult.setData(FoxGsonUtil.GsonString(FoxAppInstallBean));
                        callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                        if (mActivity instanceof FoxActivity) {
                            ((FoxActivity) mActivity).c();
                        } else {
                            mActivity.finish();
                        }
                    } else {
                        // A null or already finishing activity is answered with the error code and
                        // nothing is closed.
                        FoxResult mFoxResult = new FoxResult();
                        mFoxResult.setCode("9999999");
                        mFoxResult.setDesc("checkAppState()请求失败");
                        callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                    }

                } catch (Exception ex) {
                    FoxResult mFoxResult = new FoxResult();
                    mFoxResult.setCode("9999999");
                    mFoxResult.setDesc("checkAppState()请求失败" + ex.getMessage());
                    callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                }
            }
        });


        /**
         * web后退一步
         */
        mBridgeWebView.registerHandler("backWeb", new a_2() {
            @Override
            public void handler(String parameter, d callBack) {

                try {
                    // Replies ok true first. Only a FoxActivity that is not finishing then gets
                    // a(true); any other activity type receives the same ok reply and nothing else
                    // happens.
                    if (mActivity != null) {
                        FoxResult mFoxResult = new FoxResult();
                        mFoxResult.setCode("0000000");
                        mFoxResult.setDesc("请求成功");
                        FoxJsCallBackBean FoxAppInstallBean = new FoxJsCallBackBean();
                        FoxAppInstallBean.setOk(true);
                        mFoxResult.setData(FoxGsonUtil.GsonString(FoxAppInstallBean));
                        callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));

                        if (mActivity instanceof FoxActivity) {
                            if (!mActivity.isFinishing()) {
                                ((FoxActivity) mActivity).a(true);
                            }
                        }
                    }

                } catch (Exception ex) {
                    FoxResult mFoxResult = new FoxResult();
                    mFoxResult.setCode("9999999");
                    mFoxResult.setDesc("checkAppState()请求失败" + ex.getMessage());
                    callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                }

            }
        });


        mBridgeWebView.registerHandler("checkPerMission", new a_2() {
            @Override
            public void handler(String parameter, d callBack) {

            }
        });

        /**
         * 下载对应视频的对应apk
         */
        mBridgeWebView.registerHandler("startVideoDownloadTask", new a_2() {
            @Override
            public void handler(String parameter, d callBack) {
                try {
                    // A null bean gets the parameter error. Otherwise ok true is sent once
                    // startVideoDown returns, even when it returned early because of an empty
                    // download URL or because the same task was already running.
                    FoxAppVideoDownLoadBean foxAppDownLoadBean = FoxGsonUtil.GsonToBean(parameter, FoxAppVideoDownLoadBean.class);
                    if (foxAppDownLoadBean != null) {

                        if (mActivity != null && mActivity instanceof FoxActivity) {
                            if (((FoxActivity) mActivity).a() != null) {
                                ((FoxActivity) mActivity).a().setShowDownloadBar(false);
                            }
                        }

                        // An exception thrown inside startVideoDown, such as a
                        // NumberFormatException from its id parsing, skips the ok reply below and
                        // lands in the catch with the error code.
                        startVideoDown(foxAppDownLoadBean);
                        FoxResult mFoxResult = new FoxResult();
                        mFoxResult.setCode("0000000");
                        mFoxResult.setDesc("请求成功");
                        FoxJsCallBackBean FoxAppInstallBean = new FoxJsCallBackBean();
                        FoxAppInstallBean.setOk(true);
                        mFoxResult.setData(FoxGsonUtil.GsonString(FoxAppInstallBean));
                        callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                    } else {
                        FoxResult mFoxResult = new FoxResult();
                        mFoxResult.setCode("9999999");
                        mFoxResult.setDesc("startDownloadTask()请求失败参数错误");
                        callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                    }
                } catch (Exception ex) {
                    FoxResult mFoxResult = new FoxResult();
                    mFoxResult.setCode("9999999");
                    mFoxResult.setDesc("startDownloadTask()请求失败" + ex.getMessage());
                    callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                }

            }
        });


        /**
         * 根据packageName显示通知栏
         */
        mBridgeWebView.registerHandler("showChannelNotification", new a_2() {
            @Override
            public void handler(String parameter, d callBack) {
                try {
                    FoxAppVideoDownLoadBean foxAppDownLoadBean = FoxGsonUtil.GsonToBean(parameter, FoxAppVideoDownLoadBean.class);
                    if (foxAppDownLoadBean != null) {
                        // Looks for the file under the MD5 of videoSource and id plus ".apk",
                        // which is the name a completed download is renamed to in taskEnd, so this
                        // finds only downloads that ran to completion through startVideoDown.
                        File apKFile2 = FoxBaseCommonUtils.checkFileExit(foxAppDownLoadBean.getPackageName(), FoxEncryptUtils.encryptMD5ToString(String.valueOf(foxAppDownLoadBean.getVideoSource()) + foxAppDownLoadBean.getId()) + ".apk");
                        if (apKFile2 != null && apKFile2.exists()) {
                            // The notification is keyed by videoSource and id and given progress
                            // 100 and the file. When the file is missing nothing is shown, yet the
                            // reply is still ok true.
                            FoxCommonUtils.showChannel1Notification(mActivity.getApplication(),
                                    (foxAppDownLoadBean.getVideoSource() + foxAppDownLoadBean.getId()),
                                    foxAppDownLoadBean.getTitle(),
                                    foxAppDownLoadBean.getSlogen(),
                                    foxAppDownLoadBean.getPackageName(),
                                    100,
                                    apKFile2,
                                    "");
                        }
                        FoxResult mFoxResult = new FoxResult();
                        mFoxResult.setCode("0000000");
                        mFoxResult.setDesc("请求成功");
                        FoxJsCallBackBean FoxAppInstallBean = new FoxJsCallBackBean();
                        FoxAppInstallBean.setOk(true);
                        mFoxResult.setData(FoxGsonUtil.GsonString(FoxAppInstallBean));
                        callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                    } else {
                        FoxResult mFoxResult = new FoxResult();
                        mFoxResult.setCode("9999999");
                        mFoxResult.setDesc("startDownloadTask()请求失败参数错误");
                        callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                    }
                } catch (Exception ex) {
                    FoxResult mFoxResult = new FoxResult();
                    mFoxResult.setCode("9999999");
                    mFoxResult.setDesc("startDownloadTask()请求失败" + ex.getMessage());
                    callBack.onCallBack(FoxGsonUtil.GsonString(mFoxResult));
                }
            }
        });
    }


    /**
     * Running byte total for progress reports. It is one field on this object, so every listener
     * created by startVideoDown adds to it, and taskEnd sets it back to 0.
     */
    private long increaseBytes = 0;

    /**
     * Builds a download task for bean.getDownUrl() and attaches a listener that reports progress
     * to the page, shows a progress notification, and on completion renames the APK and opens it.
     */
    private void startVideoDown(final FoxAppVideoDownLoadBean bean) {
        // A null bean or an empty download URL returns without starting anything or telling the
        // page; the calling handler still replies ok.
        if (bean == null || FoxBaseCommonUtils.isEmpty(bean.getDownUrl())) {
            return;
        }
        // The target directory comes from the package name, and the file name is videoSource and
        // id joined as text plus ".apk"; for example, "3" and "45" give "345.apk".
        final g task = new g
                .a_2(bean.getDownUrl(),
                FoxBaseCommonUtils.getDownLoadPath(bean.getPackageName()),
                (bean.getVideoSource() + bean.getId()) + ".apk")
                .b(30)
                .c(false)
                .b(true)
                .a(3)
                .b(300)
                .a();
        // The same joined text is parsed as an int, so "345" becomes 345. Text that is not
        // numeric, or a value past 2147483647, throws NumberFormatException, and startVideoDown
        // does not catch it, so it reaches the calling handler.
        task.a(Integer.parseInt(bean.getVideoSource() + bean.getId()), (bean.getVideoSource() + bean.getId()));
        // If the task is already running, no second listener is attached and a "下载中..." toast is
        // shown instead. The page still gets ok true from the handler, but no progress events come
        // from this call.
        boolean isRuning = StatusUtil.b(task) == StatusUtil.Status.RUNNING;
        if (!isRuning) {
            // Only connectStart, fetchProgress and taskEnd do any work in this listener; every
            // other callback has an empty body.
            task.b(new com.liulishuo.okdownload.d() {
                @Override
                public void taskStart(@NonNull g task) {
                }

                @Override
                public void connectTrialStart(@NonNull g task, @NonNull Map<String, List<String>> requestHeaderFields) {
                }

                @Override
                public void connectTrialEnd(@NonNull g task, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
                }

                @Override
                public void downloadFromBeginning(@NonNull g task, @NonNull c info, @NonNull ResumeFailedCause cause) {
                }

                @Override
                public void downloadFromBreakpoint(@NonNull g task, @NonNull c info) {
                }

                @Override
                public void connectStart(@NonNull g task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
                    // Sends state "0" with zero bytes so far. The callback carries a block index,
                    // so a download with several blocks can send this event more than once.
                    callAppVideoDownloadProgressJs(bean.getPackageName(), "0", task.c(), 0, task.x().i());
                }

                @Override
                public void connectEnd(@NonNull g task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
                }

                @Override
                public void fetchStart(@NonNull g task, int blockIndex, long contentLength) {
                }

                @Override
                public void fetchProgress(@NonNull g task, int blockIndex, long increaseBytes) {


                    // info may be null; in that case the notification update is skipped, which
                    // also skips the division below.
                    c info = StatusUtil.e(task);

                    // Adds this chunk to the shared total before reporting state "1". For example,
                    // chunks of 4096 and then 8192 bytes report 4096 and then 12288.
                    FoxWebjsSdk.this.increaseBytes = FoxWebjsSdk.this.increaseBytes + increaseBytes;
                    callAppVideoDownloadProgressJs(bean != null ? bean.getPackageName() : "", "1", task.c(), FoxWebjsSdk.this.increaseBytes, task.x().i());
                    if (info != null) {
                        // The percentage is the total times 100 divided by info.i(), truncated to
                        // int: 512 accumulated bytes against 2048 gives 25. The notification
                        // always uses the key "0" and the title "福利.apk".
                        FoxCommonUtils.showChannel1Notification(mActivity, "0", "福利.apk", "下载中...", bean != null ? bean.getPackageName() : "", (int) (FoxWebjsSdk.this.increaseBytes * 100 / info.i()), null, "");
                    }
                }

                @Override
                public void fetchEnd(@NonNull g task, int blockIndex, long contentLength) {
                }

                @Override
                public void taskEnd(@NonNull g task, @NonNull EndCause cause, @Nullable Exception realCause) {
                    // The counter is cleared before the end reports below, so each of them carries
                    // 0 as soFarBytes.
                    FoxWebjsSdk.this.increaseBytes = 0;
                    if (task != null) {
                        task.A();
                    }
                    // Removes the progress notification by the same key "0" that fetchProgress
                    // used, whatever the end cause.
                    FoxBaseCommonUtils.cancelNotify(mActivity, "0");
                    Log.d("MagicOkDownloadhandler", cause != null ? "cause=" + cause.name() : "cause");
                    Log.d("MagicOkDownloadhandler", realCause != null ? "realCause=" + realCause.getMessage() : "realCause");

                    // End causes are matched by name in this order: SAME_TASK_BUSY sends "4",
                    // ERROR sends "3" and COMPLETED sends "2". Any other cause, such as CANCELED,
                    // sends no end state to the page.
                    if (cause != null) {
                        if (cause.name().contains(EndCause.SAME_TASK_BUSY.name())) {
                            callAppVideoDownloadProgressJs(bean.getPackageName(), "4", task.c(), FoxWebjsSdk.this.increaseBytes, task.x().i());
                        } else if (cause.name().contains(EndCause.ERROR.name())) {
                            callAppVideoDownloadProgressJs(bean.getPackageName(), "3", task.c(), FoxWebjsSdk.this.increaseBytes, task.x().i());
                        } else if (cause.name().contains(EndCause.COMPLETED.name())) {
                            callAppVideoDownloadProgressJs(bean.getPackageName(), "2", task.c(), FoxWebjsSdk.this.increaseBytes, task.x().i());

                            // On completion, the file saved under the joined name is renamed to
                            // the MD5-based name that showChannelNotification looks for. It is
                            // then opened when the bean's type is 1 or 2; for any other type the
                            // file is left in place and not opened.
                            File apKFile = FoxBaseCommonUtils.checkFileExit(bean.getPackageName(), (String.valueOf(bean.getVideoSource()) + bean.getId()) + ".apk");
                            if (apKFile != null && apKFile.exists()) {
                                if (FoxBaseFileUtils.rename(apKFile, FoxEncryptUtils.encryptMD5ToString(String.valueOf(bean.getVideoSource()) + bean.getId()) + ".apk")) {
                                    // After a successful rename, whatever still sits at the old
                                    // path is deleted, and the file is looked up again by its new
                                    // name before it is opened.
                                    FoxBaseFileUtils.delete(apKFile);
                                    File apKFile2 = FoxBaseCommonUtils.checkFileExit(bean.getPackageName(), FoxEncryptUtils.encryptMD5ToString(String.valueOf(bean.getVideoSource()) + bean.getId()) + ".apk");
                                    if (apKFile2 != null && apKFile2.exists()) {
                                        if (bean.getType() == 1) {
                                            FoxAppUtil.openFile(mActivity, apKFile2);
                                        }
                                        if (bean.getType() == 2) {
                                            FoxAppUtil.openFile(mActivity, apKFile2);
                                        }
                                    }
                                } else {
                                    // If the rename fails, the file is opened under its original
                                    // name instead, so the install step still runs for types 1 and
                                    // 2.
                                    if (bean.getType() == 1) {
                                        FoxAppUtil.openFile(mActivity, apKFile);
                                    }
                                    if (bean.getType() == 2) {
                                        FoxAppUtil.openFile(mActivity, apKFile);
                                    }
                                }

                            }
                        }
                    }

                }

            });
        } else {
            Toast.makeText(mActivity, "下载中...", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends one download event to the page's "callAppVideoDownloadProgressJs" handler. The work is
     * posted to the UI thread because download callbacks can arrive on other threads and the
     * WebView must be called from the UI thread. The page's reply is ignored and any exception is
     * swallowed.
     */
    public void callAppVideoDownloadProgressJs(final String packageName, final String appState, final long taskId, final long soFarBytes, final long totalBytes) {
        try {
            if (mActivity == null) {
                return;
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FoxAppDownLoadProgressBean requestBean = new FoxAppDownLoadProgressBean();
                    requestBean.setAppState(appState);
                    requestBean.setSoFarBytes(soFarBytes);
                    requestBean.setTotalBytes(totalBytes);
                    requestBean.setTaskId(taskId);
                    requestBean.setPackageName(packageName);
                    mBridgeWebView.callHandler(
                            "callAppVideoDownloadProgressJs",
                            FoxGsonUtil.GsonString(requestBean),
                            new d() {
                                @Override
                                public void onCallBack(String data) {

                                }
                            }
                    );
                }
            });

        } catch (Exception ex) {
        }
    }


    /**
     * Pushes a web download's url, sizes, state and finish flag to the page's "callWebDownloadJs"
     * handler, following the same route: nothing happens without an activity, the call runs on the
     * UI thread, and both the reply and any failure are ignored.
     */
    public void callWebDownloadJs(final String url, final long currentSize, final long totalSize, final int state, final int isFinish) {
        try {
            if (mActivity == null) {
                return;
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FoxWebDownLoadBean requestBean = new FoxWebDownLoadBean();
                    requestBean.setUrl(url);
                    requestBean.setCurrentSize(currentSize);
                    requestBean.setTotalSize(totalSize);
                    requestBean.setIsFinish(isFinish);
                    requestBean.setState(state);
                    mBridgeWebView.callHandler(
                            "callWebDownloadJs",
                            FoxGsonUtil.GsonString(requestBean),
                            new d() {
                                @Override
                                public void onCallBack(String data) {

                                }
                            }
                    );
                }
            });

        } catch (Exception ex) {
        }
    }

    /**
    * 页面返回是发送回调给前端
    */
    public void callActivityBackJs() {
        // Sends an empty payload to the page's "callActivityBackJs" handler on the UI thread;
        // without an activity nothing is sent, and the reply and any exception are ignored.
        try {
            if (mActivity == null) {
                return;
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBridgeWebView.callHandler(
                            "callActivityBackJs",
                            "",
                            new d() {
                                @Override
                                public void onCallBack(String data) {
                                }
                            }
                    );
                }
            });

        } catch (Exception ex) {
        }
    }
}
