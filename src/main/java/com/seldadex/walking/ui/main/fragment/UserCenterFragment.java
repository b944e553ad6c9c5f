/*
 * A user-center screen that shows the login state, nickname, avatar and coin balances, a floating
 * banner image, a grid of hot activities and a feed banner ad. initView starts the presenter
 * requests and the banner-ad load, and the presenter answers through the UserCenterView callbacks.
 * A RefreshUIEvent on the EventBus updates the screen after login (code 0) and starts two
 * TuiASdkManager ad loads after startup config (code 9). Those ad loads fill exposedFoxCustomer,
 * tuiABean and the adapter, and the floating-banner click reads them later. User info refreshes on
 * later resumes and whenever the fragment is shown again; the first resume is skipped.
 */
package com.seldadex.walking.ui.main.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.seldadex.walking.R;
import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.app.AgreementUrls;
import com.seldadex.walking.app.di.FragmentComponent;
import com.seldadex.walking.base.BaseFragment;
import com.seldadex.walking.common.scheme.config.SchemeConfig;
import com.seldadex.walking.common.scheme.SchemeDispatcher;
import com.seldadex.walking.ui.main.contract.UserCenterView;
import com.seldadex.walking.ui.main.activity.LoginActivity;
import com.seldadex.walking.ui.main.activity.SettingActivity;
import com.seldadex.walking.ui.main.bean.HomeBanner;
import com.seldadex.walking.ui.main.bean.HomeBannerBean;
import com.seldadex.walking.ui.main.bean.LoginBean;
import com.seldadex.walking.ui.main.bean.StatisticalBean;
import com.seldadex.walking.ui.main.bean.SysStartBean;
import com.seldadex.walking.ui.main.bean.TuiABean;
import com.seldadex.walking.ui.main.bean.UserCtrInfoBean;
import com.seldadex.walking.ui.main.presenter.UserCenterPresenter;
import com.seldadex.walking.utils.ADUtils;
import com.seldadex.walking.utils.AndroidUtil;
import com.seldadex.walking.utils.DeviceUtils;
import com.seldadex.walking.utils.FileUtil;
import com.seldadex.walking.utils.ImageUtil;
import com.seldadex.walking.utils.MyToaste;
import com.seldadex.walking.utils.PangolinAdUtils;
import com.seldadex.walking.utils.TuiASdkManager;
import com.seldadex.walking.utils.UtilsGlide;
import com.seldadex.walking.utils.YLHAdUtils;
import com.seldadex.walking.utils.event.NiuDataUtils;
import com.seldadex.walking.utils.event.RefreshUIEvent;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;
import com.seldadex.walking.utils.prefs.NoClearSPHelper;
import com.seldadex.walking.widget.circleimage.CircleImageView;
import com.seldadex.walking.widget.statusbarcompat.StatusBarCompat;
import com.selbevia.midunovel.view.FoxCustomerTm;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound by ButterKnife and the two preference helpers are injected through inject(), so
 * they can be used only after the base class has run both.
 */
public class UserCenterFragment extends BaseFragment<UserCenterPresenter> implements UserCenterView {

    @BindView(R.id.head_img_iv)
    CircleImageView mHeadImgIv;
    @BindView(R.id.gold_coin_tv)
    TextView mGoldCoinTv;
    @BindView(R.id.banner_ad_ll)
    LinearLayout mBannerAdll;
    @BindView(R.id.iv_inter_ad)
    ImageView iv_inter_ad;
    @BindView(R.id.llt_hot_activity)
    LinearLayout mLltHotActivity;
    @BindView(R.id.rv_hot_activity)
    RecyclerView rvHotActivity;
    /**
     * The same list instance is handed to the adapter in initView, so showHotActivities changes
     * what the grid shows by changing this list.
     */
    private List<HomeBanner> hotActivityList;
    private HotActivityAdapter hotActivityAdapter;
    /**
     * Set by the exposure callback from initTuiAd; clicking the floating banner reports a click on
     * this object when its forward URL contains "TuiaSdk".
     */
    private FoxCustomerTm exposedFoxCustomer;
    private FoxCustomerTm loadedFoxCustomer;
    /**
     * Set by the exposure callback; its activity URL is the target dispatched when the floating
     * banner points at "TuiaSdk".
     */
    TuiABean tuiABean;
    private TuiABean previousTuiABean;
    @BindView(R.id.phone_num_tv)
    TextView mPhoneNumTv;
    @BindView(R.id.money_tv)
    TextView mMoneyTv;
    /**
     * Skips the refresh on the first onResume; every later onResume calls refreshUserInfo.
     */
    boolean isFirstResume = true;

    @Inject
    ImplPreferencesHelper preferencesHelper;
    @Inject
    NoClearSPHelper noClearSpHelper;
    @BindView(R.id.coin_unit)
    TextView coin_unit;
    @BindView(R.id.coin_about)
    TextView coin_about;
    @BindView(R.id.step_record_ll)
    LinearLayout mStepRecordLl;

    /**
     * Replaced by showFloatBanner and may become null there; the banner click checks it and its
     * data before reading the first entry.
     */
    HomeBannerBean homeBannerBean = new HomeBannerBean();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_usercenter;
    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.injectUserCenterFragment(this);
    }

    /**
     * Shows or hides the money value and its two labels together; the gold coin text is not
     * included, so it keeps showing "--" or the last count.
     */
    private void setCoinVisibility(int visibility) {
        mMoneyTv.setVisibility(visibility);
        coin_about.setVisibility(visibility);
        coin_unit.setVisibility(visibility);
    }
    /**
     * Loaded in initView and applied in showUserCtrInfo, so initView must run before user info
     * arrives.
     */
    Typeface dinTypeface;
    @Override
    protected void initView() {
        dinTypeface = Typeface.createFromAsset(mActivity.getAssets(), "DIN-Medium.otf");
        // Registration is paired with the unregister in onDestroy; without it, login and
        // startup-config events never reach onEventMainThread.
        EventBus.getDefault().register(this);
        StatusBarCompat.translucentStatusBarForImage(mActivity, true, true);
        // The answer comes back through showFloatBanner.
        mPresenter.loadUserFloatBanner("7");
        // The list is created before the adapter so both share one instance.
        hotActivityList = new ArrayList<>();
        hotActivityAdapter = new HotActivityAdapter(mActivity, hotActivityList);
        GridLayoutManager manager = new GridLayoutManager(mActivity, 4);
        rvHotActivity.setLayoutManager(manager);
        rvHotActivity.setAdapter(hotActivityAdapter);
        // Coin views stay hidden until showUserCtrInfo receives data.
        setCoinVisibility(View.GONE);
        mPresenter.loadUserBanner("8");
        loadBannerAdConfig();
    }
    private void initTuiAd(SysStartBean sysStartBean) {
        // The sysStartBean argument is not read; the slot id is passed to the SDK manager as it
        // stands.
        TuiASdkManager.getInstance().initTuiAAD(320295, (tuiABean, foxCustomer) -> onTuiAdExposed(tuiABean, foxCustomer));
    }
    /**
     * Marks the ad as exposed as soon as it arrives and keeps the bean, so a later floating-banner
     * click can open its activity URL.
     */
    private void onTuiAdExposed(TuiABean tuiABean, FoxCustomerTm foxCustomer) {
        exposedFoxCustomer = foxCustomer;
        exposedFoxCustomer.adExposed();
        this.tuiABean = tuiABean;
    }
    /**
     * 加载推啊 广告
     */
    private void loadTuiAd() {
        TuiASdkManager.getInstance().initTuiAAD(322376, (tuiABean, foxCustomer) -> onTuiAdLoaded(tuiABean, foxCustomer));
    }

    /**
     * Hands the loaded ad to the hot-activity adapter when it exists. previousTuiABean takes the
     * field filled by the exposure callback, not this callback's argument.
     */
    private void onTuiAdLoaded(TuiABean tuiABean, FoxCustomerTm foxCustomer) {
        if (hotActivityAdapter != null) {
            hotActivityAdapter.setAdData(foxCustomer, tuiABean);
        }
        loadedFoxCustomer = foxCustomer;
        previousTuiABean = this.tuiABean;
    }

    /**
     * adSource 1 loads a feed ad through PangolinAdUtils and places the returned view in
     * mBannerAdll; adSource 2 lets YLHAdUtils load a banner straight into the same container; any
     * other value requests nothing.
     */
    private void loadBannerAd(int adSource, String adCode) {
        if (1 == adSource) {
            View adView = LayoutInflater.from(mContext).inflate(R.layout.native_ad, mBannerAdll, false);
            PangolinAdUtils.loadFeedAd(adCode, getActivity(), new PangolinAdUtils.FeedAdLisener() {
                @Override
                public void getData(View view) {
                    if (view == null) {
                        return;
                    }
                    if (adView == null) {
                        return;
                    }
                    // Clearing first keeps a single ad in the container when a load repeats, for
                    // example after onHiddenChanged finds it empty.
                    mBannerAdll.removeAllViews();
                    mBannerAdll.addView(view);
                }

                @Override
                public void onError(int errorCode) {
                    // Failures are reported with the error code, under key "11" and the code id
                    // looked up for it.
                    NiuDataUtils.usercenter_ad_show("11", "", ADUtils.getCodeId("11"), "", "个人中心", 1, errorCode);

                }
            });
            // The request is tracked right after the load starts, whatever its outcome.
            NiuDataUtils.trickAdRequest(new StatisticalBean().setAd_id("11").setCodeId(adCode).setSource(1), "个人中心");
        } else if (2 == adSource) {
            YLHAdUtils.getInstance().loadBannerAd(adCode, "个人中心", mBannerAdll, getActivity());
        }
    }

    /**
     * Fills the native-ad layout from a TTNativeAd: text fields, dislike button, the first valid
     * cover image, the ad logo and the small icon. It then registers the whole ad view for clicks,
     * and those clicks and shows are reported.
     */
    private void bindNativeAd(View adView, TTNativeAd ad) {
        TextView view = adView.findViewById(R.id.tv_native_ad_title);
        view.setText(ad.getDescription());
        view = adView.findViewById(R.id.tv_native_ad_desc);
        view.setText(ad.getDescription());
        TextView titleTv = adView.findViewById(R.id.title_tv);
        TextView goTv = adView.findViewById(R.id.look_info_tv);
        ImageView smallIconIv = adView.findViewById(R.id.ad_small_iv);
        titleTv.setText(ad.getTitle());
        goTv.setText(ad.getButtonText());
        ImageView imgDislike = adView.findViewById(R.id.img_native_dislike);
        setupDislikeAction(ad, imgDislike);

        // Only the first image of the list is shown, and only when the SDK marks it valid.
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                ImageView coverImg = adView.findViewById(R.id.iv_native_image);
                UtilsGlide.loadIntoUseFitWidth(getActivity(), image.getImageUrl(), coverImg);
            }
        }

        ImageView logoView = adView.findViewById(R.id.iv_native_icon);
        logoView.setImageBitmap(ad.getAdLogo());


        TTImage iconImage = ad.getIcon();
        if (iconImage != null && iconImage.isValid()) {
            ImageUtil.display(ad.getIcon().getImageUrl(), smallIconIv);
        }

        // Download-type ads get the hosting activity so the SDK can start the app download; other
        // types need nothing extra.
        int interactionType = ad.getInteractionType();
        switch (interactionType) {
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                ad.setActivityForDownloadApp(getActivity());
                break;
            default:
                break;
        }


        // The whole inflated ad view is the click area; the creative list is passed empty.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adView);
        List<View> creativeViews = new ArrayList<>();
        ad.registerViewForInteraction((ViewGroup) adView, clickViews, creativeViews, imgDislike, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View clickedView, TTNativeAd clickedAd) {
                if (clickedAd != null) {
                    NiuDataUtils.usercenter_ad_click("11", ADUtils.getAdType(ad.getInteractionType()), ADUtils.getCodeId("11"), ad.getTitle(), "个人中心", 1);
                }
            }

            @Override
            public void onAdCreativeClick(View clickedView, TTNativeAd clickedAd) {
                if (clickedAd != null) {
                    NiuDataUtils.usercenter_ad_click("11", ADUtils.getAdType(ad.getInteractionType()), ADUtils.getCodeId("11"), ad.getTitle(), "个人中心", 1);
                }
            }

            @Override
            public void onAdShow(TTNativeAd shownAd) {
                if (shownAd != null) {
                    NiuDataUtils.usercenter_ad_show("11", ADUtils.getAdType(ad.getInteractionType()), ADUtils.getCodeId("11"), ad.getTitle(), "个人中心", 1, 20000);
                }
            }
        });
    }


    /**
     * Wires the dislike icon to the SDK dialog. Choosing a reason empties the banner container,
     * which lets onHiddenChanged load a new ad the next time the screen is shown. If the SDK
     * returns no dialog, the icon does nothing.
     */
    private void setupDislikeAction(TTNativeAd feedAd, View dislikeView) {
        TTAdDislike ttAdDislike = feedAd.getDislikeDialog(getActivity());
        if (ttAdDislike != null) {
            ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    mBannerAdll.removeAllViews();
                }

                @Override
                public void onCancel() {
                }
            });
        }

        dislikeView.setOnClickListener(v -> {
            if (ttAdDislike != null) {
                ttAdDislike.showDislikeDialog();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            refreshUserInfo();
        }
    }

    @Override
    public void netError() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshUserInfo();
            if (mBannerAdll.getChildCount() == 0) {
                loadBannerAdConfig();
            }
            NiuDataUtils.pageViewStart("mine_page","mine_page_view_page","");
        } else {
            NiuDataUtils.pageViewEnd("mine_page","mine_page_view_page","");
        }
    }

    /**
     * Looks up the code id and source under key "11"; an empty code id means no ad is requested.
     */
    private void loadBannerAdConfig() {
        String codeId = ADUtils.getCodeId("11");
        int adSource = ADUtils.getAdSource("11");
        if (!TextUtils.isEmpty(codeId)) {
            loadBannerAd(adSource, codeId);
        }
    }

    /**
     * Logged in: shows the nickname, the stored avatar only for WeChat login and the default head
     * otherwise, then asks the presenter for balances. Logged out: shows the default head and the
     * login prompt and leaves the coin views as they are.
     */
    private void refreshUserInfo() {
        if (AndroidUtil.isLogin()) {
            mPhoneNumTv.setText(preferencesHelper.getNickName());
            if (AndroidUtil.isWxLogin()) {
                ImageUtil.display(preferencesHelper.getAvaterUrl(), mHeadImgIv);
            } else {
                mHeadImgIv.setImageResource(R.drawable.default_head);
            }
            mPresenter.loadUserInfo();
        } else {
            mHeadImgIv.setImageResource(R.drawable.default_head);
            mPhoneNumTv.setText("立即登录");
        }
    }
    /**
     * All listed views share one handler. Most entries send a logged-out user to LoginActivity
     * instead of opening their target.
     */
    @OnClick({R.id.iv_withdraw_tips, R.id.withdrawal_ll,  R.id.setting_ll,  R.id.login_ll, R.id.wallet_ll, R.id.iv_inter_ad, R.id.body_data_ll, R.id.kefu_ll, R.id.llt_invite_friend,R.id.step_record_ll})
    public void onViewClicked(View view) {
        // A fast second tap is dropped so a target is not opened twice.
        if (DeviceUtils.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.withdrawal_ll:
            case R.id.iv_withdraw_tips:
                NiuDataUtils.money_click();
                // Withdrawal requires a WeChat login, not just any login.
                if (AndroidUtil.isWxLogin()) {
                    String withdrawUrl = AgreementUrls.withdrawUrl;
                    String scheme = SchemeConfig.scheme + "://" + SchemeConfig.host + "/jump?url=" + withdrawUrl + "&isfullscreen=1";
                    SchemeDispatcher.dispatchScheme(getActivity(), scheme);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.step_record_ll:
                if (AndroidUtil.isLogin()) {
                    NiuDataUtils.step_record_click();
                    SchemeDispatcher.openBrowserOrScheme(getActivity(), AgreementUrls.stepRecordUrl, "StepRecord");
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.kefu_ll:
                NiuDataUtils.trickSeiviceClick();
                // Opens login only when no customer id is stored.
                if (TextUtils.isEmpty(AndroidUtil.getCustomerId())) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.setting_ll:
                NiuDataUtils.set_click();
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.login_ll:
                // Login opens when the user is not logged in, or is logged in by another method
                // than WeChat.
                if (AndroidUtil.isLogin()) {
                    if (!AndroidUtil.isWxLogin()) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
            case R.id.body_data_ll:
                if (AndroidUtil.isLogin()) {
                    startActivity("/usercenter/BodyDataActivity");
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.wallet_ll:
                NiuDataUtils.earn_guide_click();
                if (AndroidUtil.isLogin()) {
                    String walletUrl = AgreementUrls.walletUrl;
                    String scheme = SchemeConfig.scheme + "://" + SchemeConfig.host + "/jump?url=" + walletUrl + "&isfullscreen=1";
                    SchemeDispatcher.dispatchScheme(getActivity(), scheme);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.iv_inter_ad:
                // Uses only the first entry of the cached floating banner. A forward URL
                // containing "TuiaSdk" means the target is the exposed ad's activity URL; any
                // other URL is tracked and dispatched directly. With no data a short toast is
                // shown.
                if(homeBannerBean != null && homeBannerBean.data != null && homeBannerBean.data.size() > 0) {
                    String url =  homeBannerBean.data.get(0).forwardUrl;
                    if(url.contains("TuiaSdk")) {
                        if(exposedFoxCustomer != null) {
                            exposedFoxCustomer.adClicked();
                        }
                        if(tuiABean != null && !TextUtils.isEmpty(tuiABean.getActivityUrl())) {
                            SchemeDispatcher.dispatchScheme(getActivity(), tuiABean.getActivityUrl());
                            NiuDataUtils.trickHomeAdClick(tuiABean.getActivityUrl());
                        }
                    } else  {
                        NiuDataUtils.trickHomeAdClick(url);
                        SchemeDispatcher.dispatchScheme(getActivity(), url);
                    }
                } else {
                    MyToaste.getInstance(mActivity).toastShort("暂无数据");
                }
                break;
            case R.id.llt_invite_friend:
                NiuDataUtils.invite_friend();
                if (AndroidUtil.isLogin()) {
                    String inviteUrl = AgreementUrls.inviteUrl;
                    // Unlike withdrawal and wallet, the invite link is built without
                    // &isfullscreen=1.
                    String scheme = SchemeConfig.scheme + "://" + SchemeConfig.host + "/jump?url=" + inviteUrl;
                    SchemeDispatcher.dispatchScheme(getActivity(), scheme);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshUIEvent event) {
        if (event != null) {
            switch (event.getCode()) {
                case 0:
                    LoginBean loginBean = (LoginBean) event.getObject();
                    if (loginBean != null) {
                        mPresenter.loadUserInfo();
                        mPhoneNumTv.setText(loginBean.getData().getNickname());
                        ImageUtil.display(loginBean.getData().getUserAvatar(), mHeadImgIv);
                    } else {
                        mPhoneNumTv.setText("立即登录");
                        mGoldCoinTv.setText("--");
                        setCoinVisibility(View.GONE);
                        mHeadImgIv.setImageResource(R.drawable.default_head);
                    }
                    return;
                case 9:
                    SysStartBean sysStartBean = AppApplication.getInstance().getSysStartConfig();
                    if(sysStartBean != null && sysStartBean.getData() != null && !TextUtils.isEmpty(sysStartBean.getData().getInteractionUrl()) && sysStartBean.getData().getInteractionUrl().contains("TuiaSdk") && "1".equals(sysStartBean.getData().getInteractionState())) {
                        initTuiAd(sysStartBean);
                    }
                    loadTuiAd();
                break;
            }
        }
    }

    @Override
    public void onLoginSuccess(LoginBean data) {
        if (data != null) {
            mPresenter.loadUserInfo();
            mPhoneNumTv.setText(data.getData().getNickname());
        }
    }

    @Override
    public void showUserCtrInfo(UserCtrInfoBean data) {
        if (data != null && data.getData() != null) {
            setCoinVisibility(View.VISIBLE);
            mMoneyTv.setTypeface(dinTypeface);
            mGoldCoinTv.setTypeface(dinTypeface);
            // The gold count is also kept in AppApplication.goldAmount for use outside this
            // fragment.
            AppApplication.goldAmount = data.getData().getGold();
            mMoneyTv.setText(String.valueOf(data.getData().getAmount()));
            mGoldCoinTv.setText(String.valueOf(data.getData().getGold()));
        }

    }

    @Override
    public void showLoggedOut() {
        mPhoneNumTv.setText("立即登录");
        mGoldCoinTv.setText("--");
        setCoinVisibility(View.GONE);
        mHeadImgIv.setImageResource(R.drawable.default_head);
    }

    @Override
    public void showUserInfoUnavailable() {
        mPhoneNumTv.setText("立即登录");
        mMoneyTv.setText("--");
        mGoldCoinTv.setText("--");
        mHeadImgIv.setImageResource(R.drawable.default_head);
    }

    @Override
    public void onSysStartConfig(SysStartBean sysStartConfig) {

    }

    @Override
    public void showFloatBanner(HomeBannerBean homeBannerBean) {
        HomeBannerBean bean = new HomeBannerBean();
        try {
            bean = (HomeBannerBean) FileUtil.getObjectData(mView.getContext(),"user_float");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        this.homeBannerBean = bean;
        if (bean == null) {
            MyToaste.getInstance(getActivity()).toastShort("网络信号差，请刷新重试");
            return;
        }
        if (bean != null && bean.data != null && bean.data.size() > 0) {
            iv_inter_ad.setVisibility(View.VISIBLE);
            // Shows the first entry's image, with a fixed drawable as placeholder.
            ImageUtil.display(bean.data.get(0).imageUrl, iv_inter_ad, R.drawable.icon_taobao_activity);
        } else {
            iv_inter_ad.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (YLHAdUtils.getInstance() != null) {
            UnifiedBannerView bannerView = YLHAdUtils.getInstance().getBannerView();
            if (bannerView != null) {
                bannerView.destroy();
            }
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 展示热门活动
     */
    public void showHotActivities(HomeBannerBean homeBannerBean) {
        if (mActivity == null || mActivity.isFinishing()) {

        } else {
            if (homeBannerBean != null && homeBannerBean.data != null && homeBannerBean.data.size() > 0) {
                hotActivityList.addAll(homeBannerBean.data);
                hotActivityAdapter.notifyDataSetChanged();
                mLltHotActivity.setVisibility(View.VISIBLE);
            } else {
                mLltHotActivity.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the hot-activity section without touching the list or the adapter.
     */
    public void hideHotActivity() {
        mLltHotActivity.setVisibility(View.GONE);
    }

}
