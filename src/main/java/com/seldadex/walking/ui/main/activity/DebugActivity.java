/*
 * Debug screen that shows activity_debug and does no injection or setup. Its public View-taking
 * methods switch the app environment or send a bundled HTML asset through the scheme dispatcher.
 */
package com.seldadex.walking.ui.main.activity;

import android.view.View;

import com.seldadex.walking.R;
import com.seldadex.walking.app.AppConfig;
import com.seldadex.walking.app.di.ActivityComponent;
import com.seldadex.walking.base.BaseActivity;
import com.seldadex.walking.common.scheme.SchemeDispatcher;

public class DebugActivity extends BaseActivity {


    @Override
    public void inject(ActivityComponent activityComponent) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public void changeTest(View view) {
        // changeTest passes 1 and changePro passes 2, each using the context of the tapped view.
        AppConfig.switchEnvironment(view.getContext(), 1);
    }

    public void changePro(View view) {
        AppConfig.switchEnvironment(view.getContext(), 2);
    }

    public void schemeTestH5(View view) {
        // The path points into the app's bundled assets.
        SchemeDispatcher.dispatchScheme(this, "file:////android_asset/scheme.html");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    public void netError() {

    }


}
