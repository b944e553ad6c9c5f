package com.seldadex.walking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.seldadex.walking.ui.main.activity.MainActivity;
import com.seldadex.walking.ui.main.fragment.StepFragment;
import com.seldadex.walking.ui.main.fragment.UserCenterFragment;
import com.seldadex.walking.ui.main.widget.BottomBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    /** A logged-in user with today's detainment packet gets the exit dialog; without it, two presses exit. */
    @Test
    public void backShowsDetainmentPacketOnceThenDoubleBackExits() {
        MainActivity main = launch();
        settle(1500);
        back(main);
        Dialog exitDialog = ShadowDialog.getLatestDialog();
        assertTrue(exitDialog != null && exitDialog.isShowing());
        assertFalse(main.isFinishing());

        MainActivity again = launch();
        settle(1500);
        back(again);
        assertEquals(again.getString(R.string.press_exit_again), ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        back(again);
        assertTrue(again.isFinishing());
    }
}
