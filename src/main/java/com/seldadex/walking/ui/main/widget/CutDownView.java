/*
 * Countdown display that places seven white digit TextViews over a background image, each at a
 * fixed fraction of the screen width minus 50dp. setEndTime stores a number of seconds and cancels
 * any pending tick. updateCountDown splits that value into days, hours, minutes and seconds,
 * writes the digits and posts the next tick one second later. The ticker decrements the count and
 * calls updateCountDown again, so a caller starts the countdown with setEndTime followed by one
 * updateCountDown call. Detaching from the window removes the pending tick.
 */
package com.seldadex.walking.ui.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldadex.walking.R;
import com.seldadex.walking.utils.DeviceUtils;

/**
 *  倒计时
 */
public class CutDownView extends RelativeLayout {


    /**
     * Delay between ticks, in milliseconds.
     */
    private static final int TICK_INTERVAL = 1000;
    /**
     * Seconds left; updateCountDown divides it by 60, 3600 and 86400.
     */
    private long remainingSeconds;
    /**
     * This Handler is bound to the looper of the thread that builds the view, so ticks run on that
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * Each tick takes off one second. updateCountDown reposts the ticker, so the loop runs while
     * the value stays at or above 0. At 0 the zeros are drawn, and the next tick stops the loop.
     */
    private Runnable ticker = new Runnable() {
        @Override
        public void run() {

            remainingSeconds--;

            if(remainingSeconds >= 0) {
                updateCountDown();
            }
        }
    };
    /**
     * The argument is used directly as the remaining seconds. Removing the pending tick first
     * keeps two loops from running at once. The digits are not redrawn until updateCountDown is
     * called.
     */
    public void setEndTime(long endTime){

        if (null != handler && null != ticker) {
            handler.removeCallbacks(ticker);
        }
        remainingSeconds = endTime;
    }

    private TextView dayView;
    private TextView hourTensView;
    private TextView hourOnesView;
    private TextView minuteTensView;
    private TextView minuteOnesView;
    private TextView secondTensView;
    private TextView secondOnesView;
    private ImageView background;


    public CutDownView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        Context context = getContext();

        // Each left margin is this width times a fraction of 688, minus half a digit width, so the
        // digit's center lands on that point. Example: with a width of 1030 pixels, the day
        // digit's center sits at 1030*290/688 ≈ 434 pixels.
        int viewWidth = getScreenWidth() - DeviceUtils.dip2px(50);
        background = new ImageView(context);
        LayoutParams backgroundLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Vertically centered; adjustViewBounds keeps the image's aspect ratio at full width.
        backgroundLayoutParams.addRule(CENTER_VERTICAL);
        background.setAdjustViewBounds(true);
        background.setImageResource(R.mipmap.other_empty);//设置空数据的图

        addView(background, backgroundLayoutParams);
        dayView = new TextView(context);
        styleTextView(dayView);
        LayoutParams dayLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dayLayoutParams.addRule(CENTER_VERTICAL);
        dayLayoutParams.addRule(ALIGN_PARENT_LEFT);

        // Half the width of a "9" at the same size 10 that styleTextView applies, used to center
        // every digit.
        float halfDigitWidth = measureTextWidth(context, "9", 10) / 2;
        float wid = viewWidth;
        dayLayoutParams.setMargins((int) (wid  * 290 / 688 - halfDigitWidth), 0, 0, 0);

        dayView.setText("0");
        addView(dayView, dayLayoutParams);

        hourTensView = new TextView(context);
        styleTextView(hourTensView);
        LayoutParams hourTensLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hourTensLayoutParams.addRule(CENTER_VERTICAL);
        hourTensLayoutParams.addRule(ALIGN_PARENT_LEFT);
        hourTensLayoutParams.setMargins((int) (wid * 365 / 688 - halfDigitWidth), 0, 0, 0);

        hourTensView.setText("0");
        addView(hourTensView, hourTensLayoutParams);

        hourOnesView = new TextView(context);
        styleTextView(hourOnesView);
        LayoutParams hourOnesLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hourOnesLayoutParams.addRule(CENTER_VERTICAL);
        hourOnesLayoutParams.addRule(ALIGN_PARENT_LEFT);

        hourOnesLayoutParams.setMargins((int) (wid * 392.5F / 688 - halfDigitWidth), 0, 0, 0);

        hourOnesView.setText("0");
        addView(hourOnesView, hourOnesLayoutParams);

        minuteTensView = new TextView(context);
        styleTextView(minuteTensView);
        LayoutParams minuteTensLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        minuteTensLayoutParams.addRule(CENTER_VERTICAL);
        minuteTensLayoutParams.addRule(ALIGN_PARENT_LEFT);
        minuteTensLayoutParams.setMargins((int) (wid * 467 / 688 - halfDigitWidth), 0, 0, 0);

        minuteTensView.setText("0");
        addView(minuteTensView, minuteTensLayoutParams);

        minuteOnesView = new TextView(context);
        styleTextView(minuteOnesView);
        LayoutParams minuteOnesLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        minuteOnesLayoutParams.addRule(CENTER_VERTICAL);
        minuteOnesLayoutParams.addRule(ALIGN_PARENT_LEFT);
        minuteOnesLayoutParams.setMargins((int) (wid * 494 / 688 - halfDigitWidth), 0, 0, 0);

        minuteOnesView.setText("0");
        addView(minuteOnesView, minuteOnesLayoutParams);

        secondTensView = new TextView(context);
        styleTextView(secondTensView);
        LayoutParams secondTensLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        secondTensLayoutParams.addRule(CENTER_VERTICAL);
        secondTensLayoutParams.addRule(ALIGN_PARENT_LEFT);
        secondTensLayoutParams.setMargins((int) (wid * 564 / 688 - halfDigitWidth), 0, 0, 0);

        secondTensView.setText("0");
        addView(secondTensView, secondTensLayoutParams);


        secondOnesView = new TextView(context);
        styleTextView(secondOnesView);
        LayoutParams secondLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        secondLayoutParams.addRule(CENTER_VERTICAL);
        secondLayoutParams.addRule(ALIGN_PARENT_LEFT);
        secondLayoutParams.setMargins((int) (wid * 592  / 688 - halfDigitWidth), 0, 0, 0);
        secondOnesView.setText("0");
        addView(secondOnesView, secondLayoutParams);

    }




    /**
     * Every digit uses size 10, the value measureTextWidth is given, so the centering offset fits
     * the drawn text.
     */
    private void styleTextView(TextView textView) {
        textView.setTextColor(Color.WHITE);

        textView.setTextSize(10);
    }

    //倒计时 更新 逻辑
    public void updateCountDown() {
        try {
            // Example: 90061 seconds gives 1 day; 90061/3600 = 25, minus 24, gives 1 hour; 1501 -
            // 1440 - 60 gives 1 minute; 90061 - 86400 - 3600 - 60 gives 1 second.
            long days = remainingSeconds / 60 / 60 / 24;
            long hours = remainingSeconds / 60 / 60 - (days * 24);
            long minutes = remainingSeconds / 60 - (days * 24 * 60) - (hours * 60);
            long seconds = remainingSeconds - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minutes * 60);

            // Days are not padded, and any number of digits fits in the one view.
            dayView.setText(days+"");

            // Hours here range from 0 to 23, so the string has one or two digits. One digit gets a
            // leading zero: 7 shows as 0 and 7, 15 as 1 and 5. Zero or below shows as 00.
            if (hours > 0){
                String hourStr = String.valueOf(hours);
                if (hourStr.length() > 1){
                    hourTensView.setText(hourStr.substring(0,1));
                    hourOnesView.setText(hourStr.substring(1,2));
                }else {
                    hourTensView.setText("0");
                    hourOnesView.setText(hourStr);
                }
            }else {
                hourTensView.setText("0");
                hourOnesView.setText("0");
            }

            // Minutes range from 0 to 59 and are split the same way as hours.
            if (minutes > 0){
                String minuteStr = String.valueOf(minutes);
                if (minuteStr.length() > 1){
                    minuteTensView.setText(minuteStr.substring(0,1));
                    minuteOnesView.setText(minuteStr.substring(1,2));
                }else {
                    minuteTensView.setText("0");
                    minuteOnesView.setText(minuteStr);
                }
            }else {
                minuteTensView.setText("0");
                minuteOnesView.setText("0");
            }

            // Seconds range from 0 to 59 and are split the same way.
            if (seconds > 0) {
                String secondStr = String.valueOf(seconds);
                if (secondStr.length() > 1){
                    secondTensView.setText(secondStr.substring(0,1));
                    secondOnesView.setText(secondStr.substring(1,2));
                }else {
                    secondTensView.setText("0");
                    secondOnesView.setText(secondStr);
                }
            }else {
                secondTensView.setText("0");
                secondOnesView.setText("0");
            }

            // Every call schedules one more tick; setEndTime and detaching remove pending ones.
            handler.postDelayed(ticker, TICK_INTERVAL);
        }catch (Exception e){
            // An exception is logged with its message, or "null" if there is none. The next tick
            // is then never posted, so the countdown stops.
            Log.e("ayb",e.getMessage()+"");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop when the view leaves the window; reattaching does not resume it until
        // updateCountDown is called again.
        handler.removeCallbacks(ticker);
    }

    private float measureTextWidth(Context context, String text, int sizeInDp) {
        TextPaint textPaint = new TextPaint();
        // The size is multiplied by scaledDensity, matching the sp unit that TextView.setTextSize
        // uses, so the measured width equals the drawn digit's width.
        textPaint.setTextSize(context.getResources().getDisplayMetrics().scaledDensity * sizeInDp);
        return textPaint.measureText(text);
    }

    /**
     * Full width of the default display in pixels.
     */
    private int getScreenWidth() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

}
