package com.seldadex.walking.ui.main.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 定时器
 * 
 */
public abstract class CountdownHelper {

    private long totalTime;

    private long countTime;

    private int tickCount;

    Handler mHandle = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Remaining time is totalTime minus countTime times tickCount. For example, with
                    // 3000 and 1000 the ticks are 3000, 2000 and 1000, then 0 calls onFinish.
                    long time = totalTime - countTime * tickCount;
                    if (time <= 0) {
                        tickCount = 0;
                        mHandle.removeCallbacks(mRun);
                        onFinish();
                    } else {
                        onTick(time);
                        tickCount++;
                        mHandle.postDelayed(mRun, countTime);
                    }
                    break;
            }
        }
    };

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    Runnable mRun = () -> mHandle.sendEmptyMessage(1);

    public CountdownHelper(long totalTime, long countTime) {
        this.totalTime = totalTime;
        this.countTime = countTime;
        tickCount = 0;
        // The first tick is posted to the main looper at once, so it runs after construction
        // finishes.
        mHandle.post(mRun);
    }

    /**
     * Stops further ticks without calling onFinish; tickCount keeps its current value.
     */
    public void cancleTime() {
        mHandle.removeCallbacks(mRun);
    }
}
