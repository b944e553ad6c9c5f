/*
 * Drives the settings screen. initView fills the title, version label, QQ-group text and two
 * checkboxes from stored preferences, and every toggle writes straight back to storage. Taps on
 * the bound views reach onViewClicked, which drops rapid repeats and then finishes, navigates,
 * copies text, or asks the presenter to check for updates or log out. Logout has two steps: the
 * confirm dialog calls the presenter, and the logout() view callback wipes preferences, resets the
 * shared step count and closes the screen.
 */
package com.seldadex.walking.ui.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldadex.walking.R;
import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.app.UrlConstants;
import com.seldadex.walking.app.di.ActivityComponent;
import com.seldadex.walking.base.BaseActivity;
import com.seldadex.walking.common.scheme.SchemeDispatcher;
import com.seldadex.walking.ui.main.view.SettingView;
import com.seldadex.walking.ui.main.bean.SysStartBean;
import com.seldadex.walking.ui.main.presenter.SettingPresenter;
import com.seldadex.walking.ui.main.fragment.StepFragment;
import com.seldadex.walking.utils.AndroidUtil;
import com.seldadex.walking.utils.ClipboardHelper;
import com.seldadex.walking.utils.DeviceUtils;
import com.seldadex.walking.utils.DialogUtil;
import com.seldadex.walking.utils.SPUtils;
import com.seldadex.walking.utils.event.NiuDataUtils;
import com.seldadex.walking.utils.event.RefreshUIEvent;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;
import com.seldadex.walking.widget.statusbarcompat.StatusBarCompat;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingView {
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_service)
    TextView mTvService;
    @BindView(R.id.exit_app_tv)
    TextView mExitAppTv;
    @BindView(R.id.verson_tv)
    TextView mVersonTv;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.voice_cb)
    CheckBox mVoiceCb;
    @BindView(R.id.switch_tv)
    TextView mSwitchTv;
    @BindView(R.id.switch_cb)
    CheckBox mSwitchCb;
    @Inject
    ImplPreferencesHelper preferencesHelper;


    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.injectSettingActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBarForImage(this, true, true);
        mTvTitle.setText("设置");
        // The logout entry is shown only when AndroidUtil.isWxLogin() is true; otherwise it is
        // GONE and takes no space.
        if (AndroidUtil.isWxLogin()) {
            mExitAppTv.setVisibility(View.VISIBLE);
        } else {
            mExitAppTv.setVisibility(View.GONE);
        }

        mVersonTv.setText("v" + DeviceUtils.getAppVersionName(this));

        // Prefers the config data already held by AppApplication. Only when that data is null is a
        // fresh "systemStartConfig" request sent through the presenter.
        SysStartBean sysStartBean = AppApplication.getInstance().getSysStartConfig();
        if (sysStartBean.getData() != null && sysStartBean.getData() != null) {
            showQqGroup(sysStartBean.getData());
        } else {
            mPresenter.loadSettings("systemStartConfig");
        }

        boolean voiceStart = preferencesHelper.getVoiceStart();
        mVoiceCb.setChecked(voiceStart);
        // Every change is saved, but the analytics event fires only when the box is turned on;
        // turning it off is stored without being reported.
        mVoiceCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) NiuDataUtils.trickClickWithPageId("mine_page", "open_sound_button_click", "开启音效按钮点击");
                preferencesHelper.setVoiceStart(isChecked);
            }
        });

        mSwitchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.coinfbTip(SettingActivity.this);
            }
        });

        // Starts from the value stored by SPUtils.getAutoFb and writes each change back with
        // setAutoFb, so the stored flag follows the box after every change.
        mSwitchCb.setChecked(SPUtils.getAutoFb(this));
        mSwitchCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SPUtils.setAutoFb(SettingActivity.this,isChecked);
            }
        });
    }

    public void showQqGroup(SysStartBean.DataBean data) {
        // Guards against calls that arrive once the screen is finishing or unbound, and against
        // null data. An empty QQ number leaves the label's existing text unchanged.
        if (isFinishing() || tvQq == null || data == null) return;

        String qqNum = data.getQqNum();
        if (!TextUtils.isEmpty(qqNum)) {
            tvQq.setText("加QQ群:" + qqNum);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Passed as the completion callback to checkUpdate; its body is empty, so a finished update
     * check changes nothing on this screen.
     */
    private static void onUpdateChecked() {
    }

    @OnClick({R.id.img_back, R.id.exit_app_tv, R.id.checkUpdate, R.id.link_us_tv, R.id.fwxy, R.id.proxy, R.id.tv_make_money})
    public void onViewClicked(View view) {
        // A second repeat-click filter, on top of the per-view debouncing set up by the view
        // binding.
        if (DeviceUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.exit_app_tv:
                DialogUtil.LoingAChangeDialog(mContext, "确定退出登录？", "确认", this::confirmLogout);
                break;
            case R.id.checkUpdate:
                mPresenter.checkUpdate(this, SettingActivity::onUpdateChecked);
                break;
            case R.id.link_us_tv:
                // Copies the fixed qq_qun string resource, not the number from the server config
                // shown by showQqGroup.
                ClipboardHelper.getInstance().copyText(SettingActivity.this, getResources().getString(R.string.qq_qun));
                break;
            case R.id.fwxy:
                SchemeDispatcher.dispatchScheme(view.getContext(), UrlConstants.SERVICE_AGREEMENT_URL);
                break;
            case R.id.proxy:
                SchemeDispatcher.dispatchScheme(view.getContext(), UrlConstants.PROXY_URL);
                break;
            case R.id.tv_make_money:
                NiuDataUtils.how_to_earn_money_click();
                // appMode 1 selects MAKE_MONEY_URL_MODE_ONE; any other mode opens MAKE_MONEY_URL.
                SchemeDispatcher.dispatchScheme(this, AppApplication.appMode == 1 ? UrlConstants.MAKE_MONEY_URL_MODE_ONE : UrlConstants.MAKE_MONEY_URL);
                break;
        }
    }

    private void confirmLogout() {
        mPresenter.logout();
    }

    @Override
    public void netError() {
    }

    @Override
    public void logout() {
        // Runs as the presenter's logout answer. Preferences are cleared, and the static
        // StepFragment.currentStep is zeroed so no old count carries over. A RefreshUIEvent(0, null)
        // is then handed to EventBus, and the screen closes.
        preferencesHelper.clear();
        StepFragment.currentStep = 0;
        EventBus.getDefault().post(new RefreshUIEvent(0, null));
        finish();
    }
}
