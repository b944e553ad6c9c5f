/*
 * A pass-through activity with no layout that finishes as soon as it starts. It first opens
 * MainActivity, unless MainActivity is already in the activity stack or this is a repeat launch
 * within 800 ms. It then hands its launch intent to SchemeDispatcher for routing.
 */
package com.seldadex.walking.common.scheme;

import android.content.Intent;

import com.seldadex.walking.app.di.ActivityComponent;
import com.seldadex.walking.base.BaseActivity;
import com.seldadex.walking.common.scheme.util.ActivityStackChecker;
import com.seldadex.walking.ui.main.activity.MainActivity;
import com.seldadex.walking.utils.AndroidUtil;

public class DispatcherActivity extends BaseActivity {


    @Override
    protected void initView() {
        // finish only marks the activity as finishing, so the launch and dispatch below still run
        // with this activity as the context.
        finish();
        //不允许多次启动首页
        if (!ActivityStackChecker.isInStack(MainActivity.class) &&!AndroidUtil.isFastDoubleClick(800L)) {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP removes activities above an existing MainActivity in the same task instead
            // of stacking another one on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        SchemeDispatcher.handleIntent(this, getIntent());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result coming back is forwarded to this activity's own caller before it closes.
        setResult(resultCode, data);
        finish();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void inject(ActivityComponent activityComponent) {

    }

    @Override
    public void netError() {

    }
}
