/*
 * Takes a TaskModel2 from an opened SettingActivity and records, through Recorder, which
 * Common4Subscriber callback each call ends in. The start-up config must come back as a
 * SysStartBean with code "200". Two receiveWlGold calls follow: the first must yield a
 * DetainmentRedPackageBean, and the second a failure recorded as code and message.
 */
package com.seldadex.walking.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.seldadex.walking.AppTest;
import com.seldadex.walking.ui.main.activity.SettingActivity;
import com.seldadex.walking.ui.main.bean.DetainmentRedPackageBean;
import com.seldadex.walking.ui.main.bean.SysStartBean;
import com.seldadex.walking.ui.main.model.TaskModel2;
import com.seldadex.walking.utils.net.Common4Subscriber;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A model call made through the app's own DI reaches the backend stand-in; each answer reaches its callback. */
public class NetworkTest extends AppTest {

    /** Records which callback a call ended in. */
    static class Recorder<T extends BaseEntity> extends Common4Subscriber<T> {
        /**
         * Stays null until a callback runs, and each callback overwrites it. Tests wait for it to
         * become non-null.
         */
        Object result;

        @Override
        public void getData(T t) {
            result = t;
        }

        @Override
        public void showExtraOp(String code, String message) {
            // Code and message are joined with one space, so code 500 with message 今日已领取 reads
            // "500 今日已领取".
            result = code + " " + message;
        }

        @Override
        public void netConnectError() {
            result = "net";
        }
    }

    static TaskModel2 model() {
        SettingActivity settings = open(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        // The cast throws ClassCastException if the presenter's model is not a TaskModel2.
        return (TaskModel2) settings.mPresenter.mModel;
    }

    @Test
    public void answerReachesGetDataAndServerErrorReachesShowExtraOp() {
        TaskModel2 model = model();
        Recorder<SysStartBean> config = new Recorder<>();
        model.getSysStartConfig("systemStartConfig", config);
        settleUntil(() -> config.result != null);
        assertTrue(config.result instanceof SysStartBean);
        assertEquals("200", ((SysStartBean) config.result).code);

        Recorder<DetainmentRedPackageBean> first = new Recorder<>();
        model.receiveWlGold(first);
        settleUntil(() -> first.result != null);
        // The second call needs a fresh recorder, because the first already holds a result and
        // waiting on it would end at once.
        Recorder<DetainmentRedPackageBean> second = new Recorder<>();
        model.receiveWlGold(second);
        settleUntil(() -> second.result != null);
        assertTrue(first.result instanceof DetainmentRedPackageBean);
        assertEquals("500 今日已领取", second.result);
    }
}
