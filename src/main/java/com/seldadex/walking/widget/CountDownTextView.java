package com.seldadex.walking.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * "Get code" text that counts down after a code was sent: it shows the seconds left and stays
 * disabled until the count ends, then shows its original text again.
 */
public class CountDownTextView extends AppCompatTextView {
    private CharSequence normalText;
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft <= 0) {
                setText(normalText);
                setEnabled(true);
                return;
            }
            setText(secondsLeft + "s");
            secondsLeft--;
            postDelayed(this, 1000);
        }
    };

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown(int seconds) {
        removeCallbacks(tick);
        if (secondsLeft <= 0) {
            normalText = getText();
        }
        secondsLeft = seconds;
        setEnabled(false);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
