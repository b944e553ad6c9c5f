/*
 * A form that checks the Alipay account and real name are both non-blank before passing them to
 * the injected BindAlipayPresenter. Back closes the screen without saving. onBindSuccess finishes
 * the screen and netError shows a weak-network toast; these are the two results the view handles.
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
import com.seldadex.walking.ui.main.presenter.BindAlipayPresenter;
import com.seldadex.walking.utils.MyToaste;
import com.seldadex.walking.widget.ClearAbleEditText;
import com.seldadex.walking.widget.statusbarcompat.StatusBarCompat;

/**
 * 绑定支付宝账号: save sends the account and real name; a successful bind closes the screen.
 */
public class BindAlipayIDActivity extends BaseActivity<BindAlipayPresenter> {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.real_name_et)
    ClearAbleEditText mRealNameEt;
    @BindView(R.id.ali_account_et)
    ClearAbleEditText mAliAccountEt;
    @BindView(R.id.save_tv)
    ImageView mSaveIv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_alipay_id;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBarForImage(this, true, true);
        mTvTitle.setText("绑定支付宝");
    }

    /**
     * Fills mPresenter through the activity component; onViewClicked relies on it being set.
     */
    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.injectBindAlipayIDActivity(this);
    }

    @OnClick({R.id.img_back, R.id.save_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.save_tv:
                // Trimmed, so input that is only whitespace counts as empty and is never sent.
                String account = mAliAccountEt.getText().toString().trim();
                String realName = mRealNameEt.getText().toString().trim();
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(realName)) {
                    MyToaste.getInstance(this).toastShort("请输入支付宝账号和真实姓名");
                    return;
                }
                mPresenter.bindAlipay(account, realName);
                break;
            default:
                break;
        }
    }

    public void onBindSuccess() {
        finish();
    }

    @Override
    public void netError() {
        MyToaste.getInstance(this).toastShort("移动网络信号差，请检查网络后重试");
    }
}
