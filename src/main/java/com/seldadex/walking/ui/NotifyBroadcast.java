package com.seldadex.walking.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seldadex.walking.ui.main.activity.MainActivity;

/**
 * 计步通知的点击: 打开 MainActivity, 带上 "broadcas" = "1" 和通知里的 ballbean, 由它领取气泡奖励。
 * MainActivity 是 singleTask: 已在运行时走 onNewIntent, 否则走 onCreate。
 */
public class NotifyBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent main = new Intent(context, MainActivity.class);
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        main.putExtra("broadcas", "1");
        main.putExtra("ballbean", intent.getSerializableExtra("ballbean"));
        context.startActivity(main);
    }
}
