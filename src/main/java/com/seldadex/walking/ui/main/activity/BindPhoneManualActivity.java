/*
 * Two-step phone binding. tv_verify asks the presenter whether the typed number is already bound,
 * and only a not-bound answer leads to sendVerifyCode. tv_next sends the number and code to
 * bindPhone. The public on-methods are the results this view handles: onPhoneBindStatus picks the
 * next step, onVerifyCodeSent starts the countdown, and onBindPhoneResult posts refresh event 10
 * and closes the screen. netError shows a weak-network toast for any failed request.
 */
package com.seldadex.walking.ui.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldadex.walking.R;
import com.seldadex.walking.app.di.ActivityComponent;
import com.seldadex.walking.base.BaseActivity;
import com.seldadex.walking.ui.main.bean.BindPhoneBean;
import com.seldadex.walking.ui.main.bean.IsPhoneBindBean;
import com.seldadex.walking.ui.main.presenter.BindPhoneManualPresenter;
import com.seldadex.walking.utils.MyToaste;
import com.seldadex.walking.utils.event.RefreshUIEvent;
import com.seldadex.walking.widget.ClearAbleEditText;
import com.seldadex.walking.widget.CountDownTextView;
import com.seldadex.walking.widget.statusbarcompat.StatusBarCompat;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入手机号和验证码绑定: the code button first checks that the number is not bound yet, then
 * sends the code; next binds. A bound phone closes this screen and BindPhoneActivity (event 10).
 */
public class BindPhoneManualActivity extends BaseActivity<BindPhoneManualPresenter> {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_service)
    TextView mTvService;
    @BindView(R.id.bind_phone_et)
    ClearAbleEditText mBindPhoneEt;
    @BindView(R.id.input_code_et)
    ClearAbleEditText mInputCodeEt;
    @BindView(R.id.tv_next)
    TextView mNextTv;
    @BindView(R.id.tv_verify)
    CountDownTextView mDownTextView;
    @BindView(R.id.img_back)
    ImageView mImageBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone_manual;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBarForImage(this, true, true);
        mTvTitle.setText("绑定手机号");
    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.injectBindPhoneManualActivity(this);
    }

    @OnClick({R.id.img_back, R.id.tv_verify, R.id.tv_next})
    public void onViewClicked(View view) {
        // Read once before the switch, so verify and next both see the same trimmed number. The
        // back case does not use it.
        String phoneNum = mBindPhoneEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_verify:
                if (TextUtils.isEmpty(phoneNum)) {
                    MyToaste.getInstance(this).toastShort("请输入手机号");
                    return;
                }
                // No code is sent here; onPhoneBindStatus decides from the server's answer.
                mPresenter.checkPhoneBound(phoneNum);
                break;
            case R.id.tv_next:
                String msgCode = mInputCodeEt.getText().toString().trim();
                // Both fields are trimmed, so blank entries show the toast instead of reaching the
                // presenter.
                if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(msgCode)) {
                    MyToaste.getInstance(this).toastShort("请输入手机号和验证码");
                    return;
                }
                mPresenter.bindPhone(phoneNum, msgCode);
                break;
            default:
                break;
        }
    }

    public void onPhoneBindStatus(IsPhoneBindBean data) {
        // A null bean counts as not bound, so a code is still requested.
        if (data != null && data.getData()) {
            MyToaste.getInstance(this).toastShort("该手机号已绑定");
        } else {
            // Reads the number from the field again here rather than reusing the one that was
            // checked.
            mPresenter.sendVerifyCode(mBindPhoneEt.getText().toString().trim());
        }
    }

    public void onVerifyCodeSent() {
        MyToaste.getInstance(this).toastShort("验证码已发送");
        // The countdown starts only once sending succeeds, not on the tap.
        mDownTextView.startCountDown(60);
    }

    public void onBindPhoneResult(BindPhoneBean data) {
        MyToaste.getInstance(this).toastShort("绑定成功");
        // Code 10 with a null payload; subscribers act on the code alone.
        EventBus.getDefault().post(new RefreshUIEvent(10, null));
        finish();
    }

    @Override
    public void netError() {
        MyToaste.getInstance(this).toastShort("移动网络信号差，请检查网络后重试");
    }
}
