package com.seldadex.walking.widget.magicIndicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.seldadex.walking.listener.StepView;
import com.seldadex.walking.ui.main.bean.BallRewardBean;
import com.seldadex.walking.ui.main.fragment.StepFragment;

/**
 * Gold bubble of the home page: shows its bubble's gold amount, is invisible while it holds no
 * bubble, and reports a tap with the bubble and the current step count.
 */
public class LuckBubbleView extends AppCompatTextView {
    private BallRewardBean.DataBean.BallBean bullBean;
    private StepView listener;

    public LuckBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.INVISIBLE);
        setOnClickListener(v -> {
            if (bullBean != null && listener != null) {
                listener.onBallClick(bullBean, StepFragment.currentStep);
            }
        });
    }

    public void setIBullListener(StepView listener) {
        this.listener = listener;
    }

    /**
     * null empties and hides the bubble.
     */
    public void setDataCheckToShow(BallRewardBean.DataBean.BallBean bean) {
        bullBean = bean;
        if (bean == null) {
            setVisibility(View.INVISIBLE);
        } else {
            setText(String.valueOf(bean.getGoldAmount()));
            setVisibility(View.VISIBLE);
        }
    }

    public BallRewardBean.DataBean.BallBean getBullBean() {
        return bullBean;
    }
}
