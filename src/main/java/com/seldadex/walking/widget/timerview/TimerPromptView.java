/*
 * Widget with a vertical column, a hidden gold text above a 48 dp packet icon, and a ring drawn
 * over the icon in dispatchDraw. progress holds the ms run in the current circle. Each startAnimal
 * segment adds to it through a linear animator, and cancelAnimal stops a segment while keeping
 * what it reached. Both normal ends and cancels report the segment's run time, and
 * totalAnimationEnd follows once progress reaches circleDuration. progress is not cleared when the
 * circle fills; reset clears it and detaches the listener first.
 */
package com.seldadex.walking.widget.timerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldadex.walking.R;

/**
 * Red-packet timer: a ring around the packet icon fills over one circle of circleDuration ms.
 * startAnimal runs a segment of it; a stopped segment keeps its progress, and the listener hears
 * how long each segment ran and when the whole circle is full. Times are in ms.
 */
public class TimerPromptView extends FrameLayout {
    public ImageView image_time_icon;
    public TextView mGoldTv;
    public LinearLayout mLlTotalDrag;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private int circleDuration;
    /** Time run in the current circle, including the running segment. */
    private int progress;
    private ValueAnimator animator;

    public TimerPromptView(Context context) {
        super(context);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setColor(Color.parseColor("#FFD24C"));

        mLlTotalDrag = new LinearLayout(context);
        mLlTotalDrag.setOrientation(LinearLayout.VERTICAL);
        mLlTotalDrag.setGravity(Gravity.CENTER_HORIZONTAL);
        mGoldTv = new TextView(context);
        mGoldTv.setTextColor(Color.parseColor("#FFD24C"));
        mGoldTv.setVisibility(View.GONE);
        image_time_icon = new ImageView(context);
        image_time_icon.setBackgroundResource(R.drawable.red_00000);
        // 48 dp at density 3 gives a 144 px square icon.
        int iconSize = (int) (48 * density);
        mLlTotalDrag.addView(mGoldTv);
        mLlTotalDrag.addView(image_time_icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        addView(mLlTotalDrag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnPromptClickListener(final PromptOnClickListener listener) {
        image_time_icon.setOnClickListener(v -> listener.onClickItem());
    }

    public void setCircleDuration(int circleDuration) {
        // No redraw is triggered here; the new duration shows on the next draw.
        this.circleDuration = circleDuration;
    }

    public boolean totalAnimationStart() {
        // True only for a fresh circle: nothing has run and no segment is active.
        return progress == 0 && !isAnimalIsRun();
    }

    public boolean totalAnimationEnd() {
        // A duration of 0 or less never counts as full.
        return circleDuration > 0 && progress >= circleDuration;
    }

    public boolean isAnimalIsRun() {
        return animator != null && animator.isRunning();
    }

    /**
     * Runs for time ms from the current progress. When it stops, early (cancelAnimal) or not,
     * animationEnd gets the ms it ran; once the circle is full, totalAnimationEnd follows.
     */
    public void startAnimal(final int time, final AnimationRunListener listener) {
        // A second start while a segment runs is ignored, along with its listener.
        if (isAnimalIsRun()) {
            return;
        }
        final int startProgress = progress;
        // Animating 0..time over time ms with a linear interpolator makes the animated value equal
        // to the elapsed ms.
        animator = ValueAnimator.ofInt(0, time);
        animator.setDuration(time);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            // Starting from 10000 with time 5000, progress is 12500 halfway through.
            progress = startProgress + (int) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires after a cancel, so a segment cancelled at 2000 ms
                // reports 2000 and leaves progress at 12000.
                listener.animationEnd(progress - startProgress);
                // progress can pass circleDuration when a segment overruns it; the check uses >=,
                // and drawing clamps the value.
                if (totalAnimationEnd()) {
                    listener.totalAnimationEnd();
                }
            }
        });
        animator.start();
    }

    public void cancelAnimal() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Empties the ring without telling the listener.
     */
    public void reset() {
        if (animator != null) {
            // Listeners are removed before the cancel so that the cancel's end callback never
            // reaches the caller.
            animator.removeAllListeners();
            animator.cancel();
            // Dropping the animator makes isAnimalIsRun false and lets the next startAnimal begin
            // from zero.
            animator = null;
        }
        progress = 0;
        invalidate();
    }

    public LinearLayout getDragView() {
        return mLlTotalDrag;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (circleDuration <= 0) {
            return;
        }
        float half = ringPaint.getStrokeWidth() / 2;
        // Icon bounds are relative to the column, so they are shifted by the column's position
        // into this frame's coordinates.
        ringRect.set(image_time_icon.getLeft(), image_time_icon.getTop(), image_time_icon.getRight(), image_time_icon.getBottom());
        ringRect.offset(mLlTotalDrag.getLeft(), mLlTotalDrag.getTop());
        // Insetting by half the stroke keeps the whole ring inside the icon's bounds.
        ringRect.inset(half, half);
        // The ring starts at 12 o'clock; with circleDuration 30000 and progress 7500 it sweeps 90
        // degrees.
        canvas.drawArc(ringRect, -90, 360f * Math.min(progress, circleDuration) / circleDuration, false, ringPaint);
    }

    public interface PromptOnClickListener {
        void onClickItem();
    }

    public interface AnimationRunListener {
        /**
         * Receives the ms the finished or cancelled segment actually ran.
         */
        void animationEnd(int leftTime);

        void totalAnimationEnd();
    }
}
