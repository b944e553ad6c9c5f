/*
 * Drives one timer prompt view that counts through repeated cycles while a video plays, and plays
 * a reward animation on it. getInstance returns one shared manager. init must run first, because
 * it creates the TimerPromptView that every other method except cancelAnimal uses without a null
 * check. startAnimByVideo carries the elapsed part of a cycle across restarts in mRunTime, so a
 * restarted run resumes instead of starting over, and it fires CircleFinishCallback when a cycle
 * completes. animate chains a frame animation, a pop-in of the amount text, a pause and a fly-up
 * fade, then reports through the callback registered with setAnimationEndCallback.
 */
package com.seldadex.walking.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import com.seldadex.walking.R;
import com.seldadex.walking.widget.timerview.TimerPromptView;

import java.text.SimpleDateFormat;

public class ReadTimerManager {
    private static ReadTimerManager mInstance = null;
    Context mContext;
    private TimerPromptView mTimerPromptView;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    private int mLastCircleTime;
    /**
     * Time already counted toward the current cycle. startAnimByVideo subtracts it from the cycle
     * length and sets it back to 0 when a cycle completes or would overrun.
     */
    public int mRunTime = 0;
    boolean isAnimating;
    AnimationEndCallback mAnimationEndCallback;

    private ReadTimerManager() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static ReadTimerManager getInstance() {
        if (mInstance == null) {
            synchronized (ReadTimerManager.class) {
                if (mInstance == null) {
                    mInstance = new ReadTimerManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Creates a fresh TimerPromptView on each call, and later methods use that new view. The click
     * listener set here does nothing.
     */
    public void init(Context context, ViewGroup container) {
        mContext = context;
        mTimerPromptView = new TimerPromptView(context);
        mTimerPromptView.setOnPromptClickListener(new TimerPromptView.PromptOnClickListener() {
            @Override
            public void onClickItem() {

            }
        });
        // A view can have only one parent, and addView throws if it already has one, so any parent
        // is detached first. The container is then cleared so the prompt view is its only child.
        ViewGroup viewGroup = (ViewGroup) mTimerPromptView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(mTimerPromptView);
        }
        container.removeAllViews();
        container.addView(mTimerPromptView);
    }

    /**
     * Invoked by startAnimByVideo after a full cycle ends and the view has been reset.
     */
    public interface CircleFinishCallback {

        void oneCircleFinish();

    }

    /**
     * 视频播放时间查询 实时条动画
     * 如果播放视频每隔 X 秒获取一次时间 ，动画时间继续接着X上
     */
    public void startAnimByVideo(final int defaultTime, final CircleFinishCallback callback) {
        // Sets the cycle length on the view only when the view reports that its total animation
        // has started.
        if (mTimerPromptView.totalAnimationStart()) {
            mTimerPromptView.setCircleDuration(defaultTime);
        }
        // Example: defaultTime 30 with mRunTime 12 leaves 18 to run. If mRunTime is already 30 or
        // more, a full 30 is used instead.
        int remainTime = defaultTime - mRunTime;
        if (remainTime <= 0) {
            remainTime = defaultTime;
        }
        if (remainTime > 0) {
            mTimerPromptView.startAnimal(remainTime, new TimerPromptView.AnimationRunListener() {
                @Override
                public void animationEnd(int leftTime) {
                    // A segment ended before the cycle finished, so the time it ran is added. For
                    // example, mRunTime 12 plus leftTime 10 gives 22, while leftTime 20 would
                    // reach 32, which is at least 30, so the count restarts at 0.
                    if (!mTimerPromptView.totalAnimationEnd()) {
                        if (mRunTime + leftTime >= defaultTime) {
                            mRunTime = 0;
                        } else {
                            mRunTime += leftTime;
                        }
                    }
                }

                @Override
                public void totalAnimationEnd() {
                    // The count and the view are reset before the callback, so a new
                    // startAnimByVideo call made from inside the callback begins at zero.
                    mRunTime = 0;
                    mTimerPromptView.reset();
                    callback.oneCircleFinish();
                }
            });
        }
    }

    /**
     * Plays the reward sequence, showing amount as "+amount". Each step is started from the
     * previous step's completion listener, so the steps run strictly one after another.
     */
    public void animate(final String amount) {
        final CustomAnimationDrawable drawable = CustomAnimationDrawable.getInstance(mContext);
        mTimerPromptView.image_time_icon.setBackgroundDrawable(drawable);
        drawable.setOneShot(true);
        drawable.start();
        drawable.setOnAnimationFinish(new CustomAnimationDrawable.OnAnimationFinish() {
            @Override
            public void finish() {
                // Rewinds the frame animation to its first frame and clears it from the icon
                // before the text animation plays.
                drawable.stop();
                drawable.selectDrawable(0);
                mTimerPromptView.image_time_icon.clearAnimation();
                mTimerPromptView.image_time_icon.setBackground(null);
                // Pops the amount text in by scaling it from 0 to 1 over 800 ms, with an overshoot
                // that briefly exceeds full size.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(mTimerPromptView.mGoldTv, "scaleX", 0f, 1f),
                        ObjectAnimator.ofFloat(mTimerPromptView.mGoldTv, "scaleY", 0f, 1f));
                animatorSet.setInterpolator(new OvershootInterpolator());
                animatorSet.setDuration(800);
                mTimerPromptView.mGoldTv.setVisibility(View.VISIBLE);
                mTimerPromptView.mGoldTv.setText("+" + amount);
                animatorSet.start();
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mTimerPromptView.mGoldTv.setText("+" + amount);
                        // Holds the text for 500 ms, then moves it up by the height of
                        // mLlTotalDrag while fading it out over 900 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AnimatorSet animatorSet = new AnimatorSet();
                                animatorSet.playTogether(
                                        ObjectAnimator.ofFloat(mTimerPromptView.mGoldTv, "translationY", -mTimerPromptView.mLlTotalDrag.getHeight()),
                                        ObjectAnimator.ofFloat(mTimerPromptView.mGoldTv, "alpha", 1f, 0f));
                                animatorSet.setDuration(900);
                                animatorSet.start();
                                animatorSet.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // Restores translation, visibility and alpha so the next
                                        // animate call starts from the same state, puts the icon's
                                        // drawable back, and only then notifies the end callback.
                                        mTimerPromptView.mGoldTv.setTranslationY(0);
                                        mTimerPromptView.mGoldTv.setVisibility(View.GONE);
                                        mTimerPromptView.mGoldTv.setAlpha(1f);
                                        mTimerPromptView.image_time_icon.setBackground(mContext.getResources().getDrawable(R.drawable.red_00000));
                                        if (mAnimationEndCallback != null) {
                                            mAnimationEndCallback.onAnimationEnd();
                                        }
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });
                            }
                        }, 500);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        // Cancels the pop-in if it ever repeats, so it plays only one pass.
                        animation.cancel();
                    }
                });
            }
        });
    }

    /**
     * Returns mRunTime, the time already counted in the current cycle, not the cycle length minus
     * that time.
     */
    public int queryVideoRemainTime() {
        return mRunTime;
    }

    public void resetView() {
        mTimerPromptView.reset();

    }

    public boolean totalAnimationEnd() {
        return mTimerPromptView.totalAnimationEnd();
    }

    public boolean totalAnimationStart() {
        return mTimerPromptView.totalAnimationStart();
    }

    /**
     * The null check lets this be called before init without failing.
     */
    public void cancelAnimal() {
        if (mTimerPromptView != null) {
            mTimerPromptView.cancelAnimal();
        }
    }

    public boolean isAnimalIsRun() {
        return mTimerPromptView.isAnimalIsRun();
    }

    public LinearLayout getDragView() {
        return mTimerPromptView.getDragView();
    }

    public interface AnimationEndCallback {
        void onAnimationEnd();
    }

    public AnimationEndCallback getAnimationEndCallback() {
        return mAnimationEndCallback;
    }

    public void setAnimationEndCallback(AnimationEndCallback animationEndCallback) {
        this.mAnimationEndCallback = animationEndCallback;
    }
}
