/*
 * Shows a web page inside a BaseBrowserFragment and adjusts the screen around it from intent
 * extras. The "extra_url" extra is the page the fragment loads. Query parameters parsed from
 * "extra_uri" control full-screen mode, the right button text and a fixed title. The "from" extra
 * decides whether a banner ad is loaded below the page. Title bar clicks and the system back key
 * act on the fragment's WebView, or call into the page's JavaScript, and each falls back to
 * closing the activity.
 */
package com.seldadex.walking.common.scheme;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.seldadex.walking.R;
import com.seldadex.walking.app.di.ActivityComponent;
import com.seldadex.walking.base.BaseActivity;
import com.seldadex.walking.listener.ThrottleClickListener;
import com.seldadex.walking.common.scheme.parser.UrlParser;
import com.seldadex.walking.ui.main.bean.H5EventBean;
import com.seldadex.walking.ui.main.bean.StatisticalBean;
import com.seldadex.walking.utils.ADUtils;
import com.seldadex.walking.utils.GsonUtil;
import com.seldadex.walking.utils.ImageUtil;
import com.seldadex.walking.utils.PangolinAdUtils;
import com.seldadex.walking.utils.YLHAdUtils;
import com.seldadex.walking.utils.event.NiuDataUtils;
import com.seldadex.walking.widget.TitleBar;
import com.seldadex.walking.widget.statusbarcompat.StatusBarCompat;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.ArrayList;
import java.util.List;

public class BrowserActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.banner_ad_ll)
    LinearLayout mBannerAdll;

    /**
     * Created in initView and used by onResume and onBackPressed, which both check it for null
     * first.
     */
    private BaseBrowserFragment browserFragment;
    private String pageUri;
    private String pageUrl;
    /**
     * Set from the "from" extra, so it can become null when the caller did not supply one;
     * TextUtils.isEmpty in initView treats null and "" the same.
     */
    String fromSource = "";

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
    }

    @Override
    protected void initView() {
        pageUri = getIntent().getStringExtra("extra_uri");
        pageUrl = getIntent().getStringExtra("extra_url");
        fromSource = getIntent().getStringExtra("from");
        // Only the exact value "1" turns on full-screen mode, which hides the title bar and makes
        // the status bar translucent.
        if (TextUtils.equals("1", UrlParser.parse(pageUri).getParam("isfullscreen"))) {
            mTitleBar.setVisibility(View.GONE);
            StatusBarCompat.translucentStatusBarForImage(this, true, true);

        }

        // The fragment must exist before bindTitleBarActions runs, because the click listeners
        // keep this reference and look up its WebView at click time.
        browserFragment = BaseBrowserFragment.newInstance(pageUrl);
        bindTitleBarActions(browserFragment);
        browserFragment.setTitleListener(this::onWebTitleChanged);
        // commitAllowingStateLoss lets the transaction go through even if the activity's state has
        // already been saved, where a plain commit would throw.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.browser_fragment_container, browserFragment)
                .commitAllowingStateLoss();
        prepareBrowser();
        // An empty source hides the banner container; a non-empty source other than "StepRecord"
        // leaves its visibility as the layout sets it and loads no ad.
        if (TextUtils.isEmpty(fromSource)) {
            mBannerAdll.setVisibility(View.GONE);
        } else if ("StepRecord".equals(fromSource)) {
            mBannerAdll.setVisibility(View.VISIBLE);
            loadBannerAd();
        }
    }

    /**
     * The web page's title is only a default here; setPageTitle replaces it when the URI carries
     * special_title.
     */
    private void onWebTitleChanged(String title) {
        setPageTitle(title);
    }



    /**
     * Looks up the code id and ad source configured for slot "34". With an empty code id no
     * request is made, and the container shown by initView stays empty.
     */
    private void loadBannerAd() {
        String codeId = ADUtils.getCodeId("34");
        int adSource = ADUtils.getAdSource("34");
        if (TextUtils.isEmpty(codeId)) {
            return;
        }
        loadBannerAdBySource(adSource, codeId);
    }

    @Override
    protected void onResume() {
        // The WebView refresh is asked for before super.onResume, so it runs on every return to
        // this screen, including the first start.
        if (browserFragment != null) {
            browserFragment.refreshWebView();
        }
        super.onResume();
    }



    /**
     * Source 1 fills the container with a feed ad view from PangolinAdUtils; source 2 lets
     * YLHAdUtils load a banner straight into the container; any other source loads nothing.
     */
    private void loadBannerAdBySource(int adSource, String codeId) {
        if (1 == adSource) {
            // The layout is inflated with attachToRoot false, so it is never added to the
            // container; the callback only checks it for null.
            final View nativeAdView = LayoutInflater.from(mContext).inflate(R.layout.native_ad, mBannerAdll, false);

            PangolinAdUtils.loadFeedAd(codeId, this, new PangolinAdUtils.FeedAdLisener() {
                @Override
                public void getData(View adView) {
                    if (adView == null) return;

                    if (nativeAdView == null) return;
                    // Clearing first keeps the container to one ad, even if the callback delivers
                    // more than once.
                    mBannerAdll.removeAllViews();
                    mBannerAdll.addView(adView);
                }

                @Override
                public void onError(int code) {
                    // A failed load is reported as a show event for slot "34" that carries the SDK
                    // error code.
                    NiuDataUtils.usercenter_ad_show("34", "", ADUtils.getCodeId("34"), "", "步数记录", 1, code);

                }

            });
            // The request is tracked right after the load starts, without waiting for its result.
            NiuDataUtils.trickAdRequest(new StatisticalBean()
                    .setAd_id("34")
                    .setCodeId(codeId)
                    .setSource(1), "步数记录");
        } else if (2 == adSource) {
            YLHAdUtils.getInstance().loadBannerAd(codeId, "步数记录", mBannerAdll, this);
        }

    }

    /**
     * Fills a native_ad layout from a TTNativeAd: text fields, the first valid large image, the ad
     * logo bitmap and the small icon. It then registers the whole view with the SDK so clicks and
     * impressions come back to the listener below.
     */
    private void bindNativeAdView(View nativeAdView, TTNativeAd nativeAd) {
        TextView adTitleView = nativeAdView.findViewById(R.id.tv_native_ad_title);
        adTitleView.setText(nativeAd.getDescription());

        TextView descriptionView = nativeAdView.findViewById(R.id.tv_native_ad_desc);
        descriptionView.setText(nativeAd.getDescription());


        TextView titleView = nativeAdView.findViewById(R.id.title_tv);
        TextView infoView = nativeAdView.findViewById(R.id.look_info_tv);

        ImageView adSmallIV = nativeAdView.findViewById(R.id.ad_small_iv);

        titleView.setText(nativeAd.getTitle());
        infoView.setText(nativeAd.getButtonText());
        ImageView adLogoView = nativeAdView.findViewById(R.id.img_native_dislike);
        bindDislikeAction(nativeAd, adLogoView);

        // 显示大图
        if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
            // Only the first image in the list is shown, and only when the SDK marks it valid.
            TTImage image = nativeAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                ImageView nativeAdImage = nativeAdView.findViewById(R.id.iv_native_image);
                Glide.with(this).load(image.getImageUrl()).into(nativeAdImage);
            }
        }
        ImageView iconView = nativeAdView.findViewById(R.id.iv_native_icon);
        iconView.setImageBitmap(nativeAd.getAdLogo());


        TTImage iconImage = nativeAd.getIcon();
        if (iconImage != null && iconImage.isValid()) {

            ImageUtil.display(nativeAd.getIcon().getImageUrl(), adSmallIV);
        }


        // Only download-type ads get this activity passed to them; every other interaction type
        // needs no setup.
        switch (nativeAd.getInteractionType()) {
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                nativeAd.setActivityForDownloadApp(this);
                break;
            default:
                break;
        }
        // The whole ad view counts as the click area, and the creative list is left empty.
        List<View> iconClickViews = new ArrayList<>();
        iconClickViews.add(nativeAdView);
        List<View> creativeViews = new ArrayList<>();

        // The listener reports clicks and impressions through NiuDataUtils, each only when the SDK
        // passes a non-null ad.
        nativeAd.registerViewForInteraction((ViewGroup) nativeAdView, iconClickViews, creativeViews, adLogoView, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    NiuDataUtils.usercenter_ad_click("1", ADUtils.getAdType(nativeAd.getInteractionType()), ADUtils.getCodeId("11"), nativeAd.getTitle(), "个人中心", 1);
                }

            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    NiuDataUtils.usercenter_ad_click("1", ADUtils.getAdType(nativeAd.getInteractionType()), ADUtils.getCodeId("11"), nativeAd.getTitle(), "个人中心", 1);
                }

            }

            @Override
            public void onAdShow(TTNativeAd ad) {

                if (ad != null) {
                    NiuDataUtils.usercenter_ad_show("11", ADUtils.getAdType(nativeAd.getInteractionType()), ADUtils.getCodeId("11"), nativeAd.getTitle(), "步数记录", 1, 20000);
                }

            }

        });
    }

    /**
     * Picking a dislike reason clears the whole banner container, while cancelling leaves the ad
     * in place. When the SDK returns no dialog, tapping the dislike view does nothing.
     */
    private void bindDislikeAction(TTNativeAd ad, View dislikeView) {
        TTAdDislike dislikeDialog = ad.getDislikeDialog(this);
        if (dislikeDialog != null) {
            dislikeDialog.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onSelected(int position, String value) {

                    mBannerAdll.removeAllViews();
                }

            });
        }
        dislikeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (dislikeDialog != null) {
                    dislikeDialog.showDislikeDialog();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner view is held by the YLHAdUtils singleton, not by this activity, so it is
        // released here; this only happens when source 2 created one.
        if (YLHAdUtils.getInstance() != null) {
            UnifiedBannerView bv = YLHAdUtils.getInstance().getBannerView();
            if (bv != null) {
                bv.destroy();
            }
        }
    }

    /**
     * Both right-side controls run the same JavaScript call in the page. The left control goes
     * back in the WebView history only when there is history and the page came from a URL;
     * otherwise it closes the activity.
     */
    private void bindTitleBarActions(final BaseBrowserFragment fragment) {
        mTitleBar.getRightTextView().setOnClickListener(new ThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                WebView webView = fragment.getWebView();
                if (webView != null) {
                    // The page must define a global openNative function, or the call does nothing
                    // in the page.
                    webView.loadUrl("javascript:(function() { openNative()})()");
                }
            }
        });
        mTitleBar.getLeftImageView().setOnClickListener(new ThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                // Any exception while reading the WebView still closes the screen, so the back
                // control always leaves.
                try {
                    WebView webView = fragment.getWebView();
                    if (webView != null && webView.canGoBack()) {
                        if (!TextUtils.isEmpty(pageUrl)) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }

                } catch (Exception e) {
                    finish();
                }
            }
        });
        mTitleBar.getRightImageView().setOnClickListener(new ThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                WebView webView = fragment.getWebView();
                if (webView != null) {
                    webView.loadUrl("javascript:(function() { openNative()})()");
                }
            }
        });
        // The right button text is taken from the right_btn_title parameter of extra_uri; without
        // it, the title bar keeps its default text.
        if (!TextUtils.isEmpty(pageUri)) {
            String rightBtnTitle = UrlParser.parse(pageUri).getParam("right_btn_title");
            if (!TextUtils.isEmpty(rightBtnTitle)) {
                mTitleBar.setRightActionText(rightBtnTitle);
            }
        }
    }

    /**
     * A non-empty special_title in extra_uri always wins over the page title. If parsing throws,
     * the page title is used. For example, a URI carrying special_title=Help keeps "Help" no
     * matter which pages load.
     */
    private void setPageTitle(String title) {
        if (mTitleBar == null) return;
        try {
            if (!TextUtils.isEmpty(pageUri)) {
                String specialTitle = UrlParser.parse(pageUri).getParam("special_title");
                if (!TextUtils.isEmpty(specialTitle)) {
                    mTitleBar.setTitle(specialTitle);
                } else mTitleBar.setTitle(title);
            } else {

                mTitleBar.setTitle(title);
            }
        } catch (Exception e) {
            mTitleBar.setTitle(title);
        }
    }

    @Override
    public void onBackPressed() {
        if (browserFragment == null) {
            super.onBackPressed();
            return;
        }
        // A backable value of "0" means the page handles back itself: an H5EventBean with event
        // code "0" is sent to the page as JSON, and the activity stays open.
        if ("0".equals(browserFragment.getBackable())) {
            H5EventBean bean = new H5EventBean();
            bean.setEventCode("0");
            browserFragment.callJsEvent(GsonUtil.toJson(bean));
            return;
        }

        // When the fragment reports that it did not handle back, the default behaviour runs, which
        // usually finishes the activity.
        boolean handled = browserFragment.goBack();
        if (!handled) {
            super.onBackPressed();
        }
    }

    private void prepareBrowser() {

    }

    private void cleanup() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    public void inject(ActivityComponent activityComponent) {

    }

    @Override
    public void netError() {
    }

}
