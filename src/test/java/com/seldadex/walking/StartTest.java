package com.seldadex.walking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.seldadex.walking.config.BottomIconConfig;
import com.seldadex.walking.ui.main.activity.LoadAdActivity;
import com.seldadex.walking.ui.main.activity.MainActivity;
import com.seldadex.walking.ui.main.activity.SplashActivity;
import com.seldadex.walking.ui.main.fragment.StepFragment;
import com.seldadex.walking.ui.main.fragment.UserCenterFragment;
import com.seldadex.walking.ui.main.fragment.VideoListFragment;
import com.seldadex.walking.ui.main.widget.BottomBar;
import com.seldadex.walking.utils.SPUtils;
import com.seldadex.walking.utils.event.RefreshUIEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class StartTest extends AppTest {

    static Fragment shownTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void launcherOpensMainScreenWithHomeTabAndTabsSwitch() {
        MainActivity main = launch();
        assertTrue(shownTab(main) instanceof StepFragment);
        BottomBar bar = main.findViewById(R.id.bottomBar);
        int tabs = ((ViewGroup) bar.getChildAt(0)).getChildCount();
        assertTrue(tabs >= 3);
        bar.getTab(tabs - 1).performClick();
        settle(300);
        assertTrue(shownTab(main) instanceof UserCenterFragment);
    }

    static void back(MainActivity main) {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle(300);
    }

    /** A logged-in user offered today's detainment packet gets the exit dialog on back; its exit button leaves. */
    @Test
    public void backShowsDetainmentPacketWhoseExitLeaves() {
        MainActivity main = launch();
        // Logged in, today's detainment packet has come, and so has the new user's red packet (a dialog of its own).
        settleUntil(() -> ReflectionHelpers.getField(main, "detainmentRedPackage") != null
                && ShadowDialog.getLatestDialog() != null);
        back(main);
        Dialog exitDialog = ShadowDialog.getLatestDialog();
        assertTrue(exitDialog.isShowing());
        assertFalse(main.isFinishing());
        exitDialog.findViewById(R.id.tv_exit).performClick();
        assertTrue(main.isFinishing());
    }

    /** Counts the app's "red packet opened" messages (code 11 with 1), which the home tab answers. */
    public static class OpenedPackets {
        public int count;

        @Subscribe
        public void onEvent(RefreshUIEvent event) {
            if (event.getCode() == 11 && Integer.valueOf(1).equals(event.getObject())) count++;
        }
    }

    /** The new user's red packet, tapped again while its open animation plays, opens once. */
    @Test
    public void newUserRedPacketTappedTwiceOpensOnce() {
        launch();
        settleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.animation_view) != null);
        Dialog packet = ShadowDialog.getLatestDialog();
        OpenedPackets opened = new OpenedPackets();
        EventBus.getDefault().register(opened);
        packet.findViewById(R.id.animation_view).performClick();
        packet.findViewById(R.id.animation_view).performClick();
        settleUntil(() -> !packet.isShowing());
        settle(500);
        EventBus.getDefault().unregister(opened);
        assertFalse(packet.isShowing());
        assertEquals(1, opened.count);
    }

    /** A later start asks the backend for device init (with the bottom tabs), config and ad config, shows the splash ad, and skip opens main. */
    @Test
    public void laterStartShowsSplashAdAndSkipOpensMain() {
        launch();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settleUntil(() -> splash.findViewById(R.id.mSkip).isEnabled());
        FrameLayout adArea = splash.findViewById(R.id.splash_container);
        assertTrue(adArea.getChildCount() > 0);
        View skip = splash.findViewById(R.id.mSkip);
        assertTrue(skip.isEnabled());
        skip.performClick();
        MainActivity main = open(MainActivity.class, nextStarted(MainActivity.class));
        // the splash cached the backend's four bottom tabs, which the main screen now shows
        BottomBar bar = main.findViewById(R.id.bottomBar);
        assertEquals(4, ((ViewGroup) bar.getChildAt(0)).getChildCount());
    }

    /** A logged-in user's third switch to the user centre today gives surprise gold; its claim button's video doubles it. */
    @Test
    public void thirdSwitchToUserCentreGivesSurpriseGoldThatItsVideoDoubles() throws Exception {
        UserCenterTest.login();
        MainActivity main = launch();
        int gold = UserCenterTest.gold();
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 3; i++) {
            UserCenterTest.openTab(main, StepFragment.class);
            UserCenterTest.openTab(main, UserCenterFragment.class);
        }
        settleUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.obtain_coin_count) != null);
        Dialog surprise = ShadowDialog.getLatestDialog();
        int amount = Integer.parseInt(((TextView) surprise.findViewById(R.id.obtain_coin_count)).getText().toString());
        assertEquals(gold + amount, UserCenterTest.gold());
        UserCenterTest.tap(surprise.findViewById(R.id.coin_double_rl));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        settleUntil(() -> ShadowDialog.getLatestDialog() != surprise);   // the doubled claim's own dialog
        assertEquals(gold + 2 * amount, UserCenterTest.gold());
    }

    /** On a new day both tabs count their switches from nought: yesterday's video-tab switches give no gold today. */
    @Test
    public void newDayCountsBothTabsSwitchesAnew() throws Exception {
        UserCenterTest.login();
        BottomIconConfig.save("cache_bottom_tab", UserCenterTest.backendGet("web/config/bottom-icon-list").toString());
        try {
            MainActivity main = launch();
            UserCenterTest.openTab(main, VideoListFragment.class);
            UserCenterTest.openTab(main, StepFragment.class);
            UserCenterTest.openTab(main, VideoListFragment.class);
            SPUtils.setStartUpSupriseGold(RuntimeEnvironment.getApplication(), "2000-01-01");   // the stored day is over
            int gold = UserCenterTest.gold();
            UserCenterTest.openTab(main, UserCenterFragment.class);
            UserCenterTest.openTab(main, VideoListFragment.class);   // today's first switch to the video tab
            settle(2000);
            assertEquals(gold, UserCenterTest.gold());
        } finally {
            BottomIconConfig.save("cache_bottom_tab", "{}");
        }
    }

    /** Back from more than 5 s in the background, the app shows the hot-start splash ad. */
    @Test
    public void returnFromBackgroundShowsHotStartSplash() {
        stepService();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle(300);
        main.pause().stop();
        settle(5100);
        main.restart().start().resume();
        nextStarted(LoadAdActivity.class);
    }
}
