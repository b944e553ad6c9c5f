package com.seldadex.walking.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.seldadex.walking.callback.RewardView;
import com.seldadex.walking.ui.main.bean.WalkRewardBean;

/**
 * Stage bubble of the other home page version: shows the stage's reward amount, is invisible
 * without a stage, and reports a tap with its stage.
 */
public class NewBubbleView extends AppCompatTextView {
    private WalkRewardBean.DataBean.WalkBean walkBean;
    private RewardView listener;

    public NewBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.INVISIBLE);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onStageRewardClick(walkBean);
            }
        });
    }

    public void setIBullListener(RewardView listener) {
        this.listener = listener;
    }

    /**
     * null hides the bubble.
     */
    public void setData(WalkRewardBean.DataBean.WalkBean walkBean) {
        this.walkBean = walkBean;
        if (walkBean == null) {
            setVisibility(View.INVISIBLE);
        } else {
            setText(String.valueOf(walkBean.getRewardAmount()));
            setVisibility(View.VISIBLE);
        }
    }
}
