/*
 * Lets the user sign in, or link WeChat to an existing account, after accepting the agreements. A
 * tap on the WeChat row must pass the agreement checkbox and a WeChat install check, then asks
 * Umeng for the WeChat profile. authListener then calls LoginPresenter to either bind WeChat or
 * log in, and the presenter reports back through onWechatBound, onLoginSuccess or showError.
 * progressDialog is shared: onStart creates it, and the resume, error, cancel and success paths
 * close it. An optional scheme link passed to start is opened after a successful login.
 */
package com.seldadex.walking.ui.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.seldadex.walking.R;
import com.seldadex.walking.app.AgreementUrls;
import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.app.di.ActivityComponent;
import com.seldadex.walking.base.BaseActivity;
import com.seldadex.walking.common.scheme.SchemeDispatcher;
import com.seldadex.walking.listener.ClickListener;
import com.seldadex.walking.ui.main.bean.BingWechatBean;
import com.seldadex.walking.ui.main.bean.LoginBean;
import com.seldadex.walking.ui.main.contract.LoginView;
import com.seldadex.walking.ui.main.presenter.LoginPresenter;
import com.seldadex.walking.utils.AndroidUtil;
import com.seldadex.walking.utils.CommonUtils;
import com.seldadex.walking.utils.DeviceUtils;
import com.seldadex.walking.utils.DialogUtil;
import com.seldadex.walking.utils.MyToaste;
import com.seldadex.walking.utils.event.RefreshUIEvent;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;
import com.seldadex.walking.utils.prefs.NoClearSPHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.vx_login_ll)
    LinearLayout mVxLoginLl;
    @BindView(R.id.bottom_btn)
    CheckBox mBottomBtn;
    @Inject
    ImplPreferencesHelper preferencesHelper;
    @Inject
    NoClearSPHelper noClearPrefsHelper;

    Dialog progressDialog;
    private String schemeUrl;

    /**
     * Opens the login screen; when schemeUrl is null or empty, no link is dispatched after
     * success.
     */
    public static void start(Context context, String schemeUrl) {
        Intent starter = new Intent(context, LoginActivity.class);
        starter.putExtra("extra_scheme", schemeUrl);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        // The extra is read here, alongside returning the layout id, and held until
        // onLoginSuccess.
        schemeUrl = getIntent().getStringExtra("extra_scheme");
        return R.layout.activity_login;
    }

    @Override
    public void netError() {
        MyToaste.getInstance(this).toastShort("网络信号差，请刷新重试");
    }

    @Override
    protected void initView() {
        // The agreement box starts checked; unchecking it blocks the WeChat login in
        // onViewClicked.
        mBottomBtn.setChecked(true);
        // The span offsets below are hardcoded against this 16-character text and must change with
        // it.
        String protocol="已同意《服务协议》和《隐私条款》";
        SpannableString protocolText=new SpannableString(protocol);
        // 《隐私条款》
        ClickableSpan linkSpan=new ClickableSpan() {
            @Override
            public void onClick(View view) {
                SchemeDispatcher.dispatchScheme(view.getContext(), AgreementUrls.PRIVACY_POLICY_URL);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the colour is set and super is not called, so the link draws without
                // ClickableSpan's default underline.
                ds.setColor(Color.parseColor("#5CD0FF"));
            }
        };
            // With length 16, start is 16 - 6 = 10 and end is 16, which covers 《隐私条款》 at indices
            // 10 to 15.
            int start=protocol.length()-6 ;
            int end=protocolText.length();
            protocolText.setSpan(linkSpan,start,end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // 《服务协议》
            linkSpan=new ClickableSpan() {

                @Override
                public void onClick(View view) {
                    SchemeDispatcher.dispatchScheme(view.getContext(), AgreementUrls.SERVICE_AGREEMENT_URL);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#5CD0FF"));
                }
            };
        // Indices 3 to 9, end exclusive, cover 《服务协议》 at positions 3 to 8.
        start=3 ;
        end=9;
            protocolText.setSpan(linkSpan,start,end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mBottomBtn.setText(protocolText);
        // Without LinkMovementMethod the spans would not receive taps.
        mBottomBtn.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.injectLoginActivity(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Closes any loading dialog left over from a WeChat auth when the screen comes back to the
        // foreground.
        dismissLoadingDialog();
    }

    @OnClick({R.id.img_back, R.id.vx_login_ll})
    public void onViewClicked(View view) {
        // Taps that come too quickly after a previous one are ignored.
        if (DeviceUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.vx_login_ll:
                if (mBottomBtn.isChecked()) {
                    if (CommonUtils.isInstall(mContext, SHARE_MEDIA.WEIXIN)) {
                        // Umeng fetches the WeChat profile and reports the result through
                        // authListener.
                        UMShareAPI.get(mContext).getPlatformInfo(mContext, SHARE_MEDIA.WEIXIN, authListener);
                    } else {
                        Toast.makeText(AppApplication.getInstance(), "您未安装微信", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    MyToaste.getInstance(AppApplication.getInstance()).toastShort("请先同意《服务协议》和《隐私条款》");
                }
                break;
        }
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // A new dialog is built on every start and stored so that later callbacks can close
            // it; it is shown only while the activity is not finishing.
            progressDialog = DialogUtil.buildSetDialog(mContext, "登录中...", true);
            if (!isFinishing()) {
                progressDialog.show();
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
            Log.d("hsc", "data==" + map.toString());
            if (platform == SHARE_MEDIA.WEIXIN) {
                String openId = map.get("openid");
                String headimgurl = map.get("iconurl");
                String nickName = map.get("name");
                String unionId = map.get("unionid");
                String sex = map.get("gender");
                String city = map.get("city");

                // A logged-in user whose login is not WeChat gets WeChat bound; a logged-in WeChat
                // user triggers no request; anyone else logs in with WeChat. Only openid, name and
                // iconurl reach the presenter.
                if (AndroidUtil.isLogin()) {
                    if (!AndroidUtil.isWxLogin()) {
                        mPresenter.bindWechat(openId, nickName, headimgurl);
                    }
                } else {
                    mPresenter.wechatLogin("1", openId, nickName, headimgurl, false);
                }

            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
            // The specific toast appears only when the error text names the missing app, but the
            // dialog closes in every case.
            if (throwable.getMessage().contains("没有安装应用")) {
                ToastUtils.showShort("没有安装应用");
            }
            dismissLoadingDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissLoadingDialog();
        }
    };

    /**
     * Nulling the field lets the resume, error and cancel paths call this repeatedly without
     * dismissing the same dialog twice.
     */
    private void dismissLoadingDialog() {

        if (progressDialog != null) {

            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onLoginSuccess(LoginBean result) {
        dismissLoadingDialog();
        // finish() only schedules the close, so the rest of this method still runs.
        finish();

        LoginBean.DataBean data = result.getData();
        // The bind-phone screen opens when the account is not logged in or has no phone number,
        // and only while the first-login flag in the non-clearing prefs is still set, which is
        // then cleared.
        if (data.getIsLogin() == 0 || TextUtils.isEmpty(data.getPhone())) {
            if (noClearPrefsHelper.getFristLoginSuccess()) {
                startActivity(new Intent(this, BindPhoneActivity.class).putExtra("type", "no_back"));
                noClearPrefsHelper.setFristLoginSuccess(false);
            }
        }
        // Two refresh events go out: kind 0 carries the login result, and kind 2 carries nothing.
        EventBus.getDefault().post(new RefreshUIEvent(0, result));
        EventBus.getDefault().post(new RefreshUIEvent(2, null));
        if(!TextUtils.isEmpty(schemeUrl)){
            SchemeDispatcher.dispatchScheme(this, schemeUrl);
        }
    }

    @Override
    public void onWechatBound(BingWechatBean result, String openId, String nickName, String headimgurl) {
        // "2028" asks the user to confirm before logging in, "200" logs in directly, and any other
        // code toasts the server message and closes the screen; a null result does nothing.
        if (result != null) {
            if ("2028".equals(result.getCode())) {
                DialogUtil.LoingAChangeDialog(mContext, "账号已注册，登录后游客模式账号金币不同步,是否继续登录", "确认", new ClickListener() {
                    @Override
                    public void onClick() {
                        mPresenter.wechatLogin("1", openId, nickName, headimgurl, false);
                    }
                });
            } else if ("200".equals(result.getCode())) {
                mPresenter.wechatLogin("1", openId, nickName, headimgurl, false);
            } else {
                MyToaste.getInstance(AppApplication.getInstance()).toastShort(result.message);
                finish();
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Null or empty messages are not toasted, but the dialog is still closed if it is showing.
        if (!TextUtils.isEmpty(msg)) {
            MyToaste.getInstance(this).toastShort(msg);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
