/*
 * Base for activities that use a presenter. onCreate runs in a fixed order: content view, view
 * binding, the status bar hook, Dagger injection through the subclass's inject, presenter attach,
 * then initView. Because of that order, initView can use both bound views and the attached
 * presenter, and onDestroy undoes these steps. The class also maps route paths to activity classes
 * for startActivity(path, bundle), and keeps mIsAppForeground up to date across resumes and stops.
 */
package com.seldadex.walking.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.app.di.ActivityComponent;
import com.seldadex.walking.app.di.DaggerActivityComponent;
import com.seldadex.walking.app.di.module.ActivityModule;
import com.seldadex.walking.ui.main.activity.BindPhoneActivity;
import com.seldadex.walking.ui.main.activity.MainActivity;
import com.seldadex.walking.ui.usercenter.activity.BMILevelActivity;
import com.seldadex.walking.ui.usercenter.activity.BodyDataActivity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * MVP Activity 基类: 布局、ButterKnife、Dagger 注入、Presenter 绑定, 然后 initView。
 */
public abstract class BaseActivity<T extends RxPresenter> extends RxAppCompatActivity {

    /**
     * The @Route paths the code opens by path. Route tables are not generated here, so the paths
     * map to their classes directly.
     */
    static final Map<String, Class<? extends Activity>> ROUTES = new HashMap<>();

    static {
        // routeIntent passes ROUTES.get(path) straight to the Intent with no fallback, so every
        // path opened by route must be listed here.
        ROUTES.put("/main/MainActivity", MainActivity.class);
        ROUTES.put("/main/BindPhoneActivity", BindPhoneActivity.class);
        ROUTES.put("/usercenter/BodyDataActivity", BodyDataActivity.class);
        ROUTES.put("/usercenter/BMILevelActivity", BMILevelActivity.class);
    }

    @Inject
    protected T mPresenter;
    protected Activity mContext;
    /**
     * Bound to the main looper, so posted work runs on the UI thread; onDestroy drops anything
     * still pending.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * false until the first resume has finished, and again after a stop that left the app in the
     * background.
     */
    protected boolean mIsAppForeground;
    private Unbinder mUnbinder;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // A subclass that returns 0 gets no content view here and can set its own.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        mUnbinder = ButterKnife.bind(this);
        setStatusBar();
        // Injection comes after binding and before attachView, so mPresenter is only set once the
        // subclass's inject has run.
        inject(DaggerActivityComponent.builder()
                .appComponent(AppApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build());
        // The null check lets activities whose inject sets no presenter skip both attach and
        // detach.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // onPostResume runs after onResume has finished, so the flag turns true only once the page
        // is fully resumed.
        mIsAppForeground = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // If the stop comes from opening another page of this app, the process is still
        // IMPORTANCE_FOREGROUND and the flag stays true; leaving the app sets it to false.
        mIsAppForeground = isAppOnForeground();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Passing null removes every pending callback and message, so posted work never runs
        // against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    public abstract void inject(ActivityComponent activityComponent);

    public abstract void netError();

    protected void setStatusBar() {
    }

    /**
     * 配置推送标签: 登录后以用户 id 作为推送标签。
     */
    public void setTags(String tag) {
        // The single-element set makes this one tag the whole tag set sent, with 0 as the sequence
        // number.
        JPushInterface.setTags(this, 0, Collections.singleton(tag));
    }

    public void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Acts only when some view holds focus, because the window token comes from that view.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void startActivity(String path, Bundle bundle) {
        startActivity(routeIntent(this, path, bundle));
    }

    public static Intent routeIntent(Context context, String path, Bundle bundle) {
        Intent intent = new Intent(context, ROUTES.get(path));
        // The bundle may be null, in which case the intent carries no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    private boolean isAppOnForeground() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or a null process list both count as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Only this app's own process at foreground importance counts; any lower
                // importance, such as visible, returns false.
                if (info.processName.equals(getPackageName())
                        && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }
}
