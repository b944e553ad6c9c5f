/*
 * Runs the launch screen and ensures only one path ends it by opening MainActivity. initView sizes
 * the ad container, requests permissions and starts loading. When onAdConfigReady arrives, a
 * splash ad is loaded with splashHandler as its countdown, and a failed ad falls back to a second
 * source. Timer, skip button, ad callbacks, failures and resume all funnel into goToMain, whose
 * flag lets only the first caller navigate.
 */
package com.seldadex.walking.ui.main.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.seldadex.walking.R;
import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.app.di.ActivityComponent;
import com.seldadex.walking.base.BaseActivity;
import com.seldadex.walking.listener.SplashAdListener;
import com.seldadex.walking.ui.main.view.SplashView;
import com.seldadex.walking.ui.main.presenter.SplashPresenter;
import com.seldadex.walking.utils.ADUtils;
import com.seldadex.walking.utils.AndroidUtil;
import com.seldadex.walking.utils.DeviceUtils;
import com.seldadex.walking.utils.PangolinAdUtils;
import com.seldadex.walking.utils.SPUtils;
import com.seldadex.walking.utils.TimeUtil;
import com.seldadex.walking.utils.WeakHandler;
import com.seldadex.walking.utils.YLHAdUtils;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;
import com.just.agentweb.AgentWebView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView, WeakHandler.IHandler {
    /**
     * Cleared on pause and set on each resume. goToMainIfResumed also sets it while the screen is
     * paused, so that the next onResume navigates.
     */
    public boolean resumedOnce = false;
    /**
     * true means navigation has not happened yet; goToMain flips it to false on its first run.
     */
    boolean navigationPending = true;
    private Disposable splashDisposable;
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    @BindView(R.id.skip_view)
    TextView skipView;
    @BindView(R.id.mSkip)
    View mSkip;
    @BindView(R.id.rlt_splash)
    RelativeLayout rltSplash;

    @Inject
    ImplPreferencesHelper preferencesHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.injectSplashActivity(this);
    }


    @Override
    public void initView() {

        // The stored flag is cleared before AndroidUtil.getImei runs, so the call happens only on
        // the first launch.
        if (SPUtils.getFirstImeiOne(this)) {
            SPUtils.setFirstImeiOne(this, false);
            AndroidUtil.getImei(this);
        }

        // The skip view stays disabled until splashHandler's count reaches 2.
        mSkip.setEnabled(false);
        mSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMain();
            }
        });
        AppApplication.splashStarted = true;

        final ViewTreeObserver vto = rltSplash.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSplashContainer.getLayoutParams();
                // The ad area gets 2925/3360 of the layout's height and the full screen width; for
                // a 1920 px layout, 1920 * 2925 / 3360 gives 1671 px after integer division. The
                // listener removes itself, so this runs on the first layout pass only.
                params.height = rltSplash.getHeight() * 2925 / 3360;
                params.width = DeviceUtils.getScreenWidth();
                mSplashContainer.setLayoutParams(params);
                rltSplash.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        preloadWebView();
        checkPermissions();
        startLoading();
    }

    public void preloadWebView() {
        new AgentWebView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped. A later resume navigates only if goToMainIfResumed marked
        // resumedOnce while the screen was paused, as when the fallback ad closes in the
        // background.
        if (resumedOnce) {
            goToMainIfResumed();
        }
        resumedOnce = true;
    }

    public void startLoading() {
        // On a first start, no device or config requests are sent; goToMain runs from
        // onDelayElapsed at the end of the Observable.timer(1500 ms) chain. The Disposable is kept so
        // onDestroy can cancel it. Otherwise device init and system config are requested only when
        // a device ID exists. The ad config is requested in both branches.
        if (preferencesHelper.getFristStart()) {
            splashDisposable = Observable.timer(1500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onDelayElapsed);
        } else {
            if(!TextUtils.isEmpty(AndroidUtil.getDeviceID())){
                mPresenter.requestDeviceInit();
                mPresenter.requestSystemConfig("systemStartConfig");
            }
        }
        mPresenter.requestAdConfig();
    }

    private void onDelayElapsed(Long time) throws Exception {
        goToMain();
    }

    private int elapsedSeconds = 1;

    /**
     * Message 1 shows the skip view and raises the count, which starts at 1. Skip is enabled at 2,
     * and the message that lifts the count to 7 navigates; with one-second re-sends, that is five
     * seconds after the first message. Message 2 resets the count to 0 and disables skip, so seven
     * messages are then needed to navigate.
     */
    Handler splashHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    mSkip.setVisibility(View.VISIBLE);
                    elapsedSeconds++;

                    if (elapsedSeconds >= 2) {
                        mSkip.setEnabled(true);
                    }

                    if (elapsedSeconds > 6) {
                        goToMain();
                    } else {
                        Log.e("xxxx", "MSG_GO_MAIN" + TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS));
                        splashHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                } else if (msg.what == 2) {
                    Log.e("xxxx", "MSG_RESET");
                    elapsedSeconds = 0;
                    mSkip.setEnabled(false);
                }
            } catch (Exception e) {

            }
        }
    };

    public void goToMain() {
        // Many callers can reach this method; the flag lets only the first one start MainActivity
        // and finish.
        if (navigationPending) {
            navigationPending = false;
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }

    public void loadSplashAd(String codeId) {
        PangolinAdUtils.loadSplashAd(codeId, SplashActivity.this, splashHandler, mSplashContainer, new SplashAdListener() {
            @Override
            public void onAdFinished() {
                goToMain();
            }

            @Override
            public void onAdSkipped() {
                goToMain();
            }

            @Override
            public void onAdFailed() {
                // A failed first ad resets the countdown and disables skip before the YLH fallback
                // starts. Its close goes through goToMainIfResumed, so navigation waits until the
                // screen is in the foreground.
                splashHandler.sendEmptyMessage(2);
                YLHAdUtils.getInstance().fetchSplashAD(SplashActivity.this, skipView, mSplashContainer, skipView, "YLH_SPLASH_POS_ID", 5000, new YLHAdUtils.SplashCloseListener() {
                    @Override
                    public void close() {
                        goToMainIfResumed();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (splashDisposable != null) {
            splashDisposable.dispose();
            splashDisposable = null;
        }
        YLHAdUtils.getInstance().reMoveHandler();
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void goToMainIfResumed() {
        if (resumedOnce) {
            goToMain();
        } else {
            resumedOnce = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumedOnce = false;
    }

    /**
     * 屏蔽返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            //拦截HOME按键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void checkPermissions() {
        // Permissions are requested only on Android Q and later, and only when
        // AppApplication.shouldRequestPermissions() is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AppApplication.shouldRequestPermissions()) {
            AppApplication.requestPermissions();
        }
    }

    @Override
    public void netError() {
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void onAdConfigReady() {
        // A non-empty code id for "30" selects the Pangolin splash ad; otherwise no ad is shown
        // and the splash ends at once.
        if (!TextUtils.isEmpty(ADUtils.getCodeId("30"))) {
            loadSplashAd("PANGOLIN_SPLASH_CODE_ID");
        } else {
            goToMain();
        }
    }

    @Override
    public void onSplashFailed() {
        goToMain();
    }
}
