/*
 * Binds a phone number to the account, through either a one-key path or a manual path. A tap on
 * the bind button shows a shared loading dialog, asks for the phone-state permission, then opens
 * the one-key auth page. Each of the two one-key callbacks, and the denial callback, dismisses
 * that dialog; the results then either hand a token to the presenter or open
 * BindPhoneManualActivity. The screen registers on EventBus in initView and finishes when a
 * RefreshUIEvent with code 10 arrives. A "type" extra of "no_back" hides the back arrow and makes
 * onKeyDown skip the normal key handling.
 */
package com.seldadex.walking.ui.main.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.seldadex.walking.R;
import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.app.di.ActivityComponent;
import com.seldadex.walking.base.BaseActivity;
import com.seldadex.walking.ui.main.contract.BindPhoneView;
import com.seldadex.walking.ui.main.presenter.BindPhonePresenter;
import com.seldadex.walking.ui.main.widget.LoadingDialog;
import com.seldadex.walking.utils.ConfigUtils;
import com.seldadex.walking.utils.DeviceUtils;
import com.seldadex.walking.utils.MyToaste;
import com.seldadex.walking.utils.UtilsLog;
import com.seldadex.walking.utils.event.RefreshUIEvent;
import com.seldadex.walking.widget.statusbarcompat.StatusBarCompat;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 绑定手机号
 */
@Route(path = "/main/BindPhoneActivity")
public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneView{

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * initView overwrites this with the "type" extra, which may be null. Every check is written as
     * "no_back".equals(loginType), so a null value behaves like any other value and keeps back
     * navigation.
     */
    String loginType= "1";
    /**
     * Created on the first bind tap and reused on later taps. Every outcome must dismiss it,
     * including a denied permission, or it stays on screen.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        // Returning here skips the EventBus registration as well as the title and back-arrow
        // setup.
        if(getIntent() == null){
            return;
        }
        EventBus.getDefault().register(this);
        StatusBarCompat.translucentStatusBarForImage(this, true, true);
        loginType = getIntent().getStringExtra("type");
        mTvTitle.setText("绑定手机号");
        mTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if("no_back".equals(loginType)){
            img_back.setVisibility(View.GONE);
        }else{
            img_back.setVisibility(View.VISIBLE);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshUIEvent event){
        // A null event, or any code other than 10, leaves the screen open.
        if (event != null && event.getCode() == 10) {
            this.finish();
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check is needed because initView can return before it registers this screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    @OnClick({R.id.img_back,R.id.tv_bind,R.id.tv_manual})
    public void onViewClicked(View view) {
        // Taps that DeviceUtils.isFastDoubleClick flags are ignored before any branch runs, for
        // all three buttons.
        if (DeviceUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // The bind button binds this phone's own number by one-key login, whose failures fall
            // back to the manual binding screen that the other button opens.
            case R.id.tv_bind:
                startOneKeyLogin();
                break;
            case R.id.tv_manual:
                startActivity(new Intent(BindPhoneActivity.this,BindPhoneManualActivity.class));
                break;

            default:
                break;
        }

    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.injectBindPhoneActivity(this);
    }

    @Override
    public void netError() {
        MyToaste.getInstance(BindPhoneActivity.this).toastShort("移动网络信号差，请检查网络后重试");
    }
    private void startOneKeyLogin() {
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(this);
        }
        // The dialog is shown before the permission prompt, so it stays up until one of the
        // callbacks below dismisses it.
        loadingDialog.show();
        String[] permissions = {
                Manifest.permission.READ_PHONE_STATE};
        requestPermissionsThenLogin(permissions);
    }
    private void requestPermissionsThenLogin(String... permissions) {
        // The one-key flow starts only when the permission is granted. On denial the dialog is
        // dismissed and the user stays on this screen.
        AndPermission.with(this).runtime().permission(permissions).onGranted(new Action<List<String>>() {

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onAction(List<String> grantedPermissions) {
                // 拉起授权页
                OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(getApplicationContext()));
                // The theme from ConfigUtils is set before openLoginAuth so that the auth page
                // uses it.
                OneKeyLoginManager.getInstance().openLoginAuth(false,new OpenLoginAuthListener() {
                    @Override
                    public void getOpenLoginAuthStatus(int code, String result) {
                        if (loadingDialog != null){
                            loadingDialog.dismiss();
                        }
                        // The first listener reports on opening the auth page. Any code other than
                        // 1000 sends the user to manual binding; on 1000 the flow waits for the
                        // second listener.
                        if (code != 1000){
                            //其他方式登录
                            startActivity(new Intent(BindPhoneActivity.this,BindPhoneManualActivity.class));
                        }
                        UtilsLog.d("点击一键登录" + "code=" + code +  "result==" + result);
                    }
                }, new OneKeyLoginListener() {
                    @Override
                    public void getOneKeyLoginStatus(int code, String result) {
                        if (loadingDialog != null){
                            loadingDialog.dismiss();
                        }
                        // Code 1011 is the only non-success code that neither binds nor opens
                        // manual binding; every other code opens manual binding.
                        try {
                            // On 1000 the result is parsed as JSON and its "token" field goes to
                            // the presenter. For example, a result of {"token":""} gives an empty
                            // token, so manual binding opens instead.
                            if (code == 1000) {//一键登录成功
                                JSONObject json = new JSONObject(result);
                                String token =json.optString("token");
                                    if (!TextUtils.isEmpty(token)){
                                        mPresenter.requestPhoneBinding(token);
                                    }else{
                                        startActivity(new Intent(BindPhoneActivity.this,BindPhoneManualActivity.class));
                                    }
                            } else if (code != 1011){
                                //其他方式登录
                                startActivity(new Intent(BindPhoneActivity.this,BindPhoneManualActivity.class));
                            }
                        }catch (Exception e){
                            // This runs when new JSONObject rejects the result text or another
                            // call in the try throws. The message is toasted through the
                            // application context and the auth page is closed.
                            MyToaste.getInstance(AppApplication.getInstance()).toastShort(e.getMessage());
                            // 关闭授权页面
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                            e.printStackTrace();

                        }
                        UtilsLog.d("点击一键登录" + "code=" + code +  "result==" + result);
                    }

                });
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(@NonNull List<String> permissions) {
                if (loadingDialog != null){
                    loadingDialog.dismiss();
                }
            }
        }).start();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In no_back mode the superclass handler is not called for any key, so back only hides the
        // keyboard, and false reports the key as not handled.
        if("no_back".equals(loginType)){
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                hideKeyboard(this);
            }
            return false;
        }else{
            return super.onKeyDown(keyCode,event);
        }
    }
}
