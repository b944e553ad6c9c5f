/*
 * Shows a full-screen guide over three coin bubbles and closes it when the user taps any of five
 * controls: skip, one of three coins, "got it" or "don't remind". Each of these taps reports an
 * event through NiuDataUtils, hides this view, stores false with SPUtils.setFirstThreeGold and
 * then calls the optional OnReceiveGoldListener. The caller supplies the bubbles through
 * setBubbles and places the three line views through the margin setters. onVisibilityChanged
 * reports a single show event per instance the first time the guide becomes visible.
 */
package com.seldadex.walking.ui.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldadex.walking.R;
import com.seldadex.walking.utils.SPUtils;
import com.seldadex.walking.utils.event.NiuDataUtils;
import com.seldadex.walking.widget.magicIndicator.LuckBubbleView;

public class HomeGuideThreeGoldView extends RelativeLayout {

    @BindView(R.id.frame_guide_second)
    RelativeLayout frameGuideSecond;

    @BindView(R.id.line_lt)
    LinearLayout lineLt;
    @BindView(R.id.line_rt)
    LinearLayout lineRt;
    @BindView(R.id.line_lb)
    LinearLayout lineLb;

    @BindView(R.id.tv_tg)
    TextView tv_tg;

    @BindView(R.id.iv_jb1)
    ImageView iv_jb1;
    @BindView(R.id.iv_jb2)
    ImageView iv_jb2;
    @BindView(R.id.iv_jb3)
    ImageView iv_jb3;

    @BindView(R.id.iv_zdl)
    ImageView iv_zdl;
    @BindView(R.id.iv_none)
    ImageView iv_none;
    /**
     * Set to true after the first VISIBLE change so the show event is reported at most once per
     * instance; nothing after construction sets it back to false.
     */
    boolean guideShown = false;

    /**
     * The coin handlers read each bubble's gold amount. setBubbles must therefore be called before
     * a coin can be tapped.
     */
    LuckBubbleView bubbleOne, bubbleTwo, bubbleThree;

    private Context context;
    /**
     * Optional. Every dismiss handler checks it for null before calling it.
     */
    OnReceiveGoldListener goldListener;

    public interface OnReceiveGoldListener {
        void onReceiveGold();
    }

    public void setOnReceiveGoldListener(OnReceiveGoldListener goldListener) {
        this.goldListener = goldListener;
    }

    public void setBubbles( LuckBubbleView bubbleOne, LuckBubbleView bubbleTwo,  LuckBubbleView bubbleThree) {
        this.bubbleOne = bubbleOne;
        this.bubbleTwo = bubbleTwo;
        this.bubbleThree = bubbleThree;
    }

    public HomeGuideThreeGoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the layout's children directly to this RelativeLayout
        // and returns this, so the binding below finds the views among those children.
        View view = inflater.inflate(R.layout.layout_home_guide_step2, this);
        ButterKnife.bind(this, view);
        guideShown = false;
        // 拦截点击，不做处理
        frameGuideSecond.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The five handlers differ only in the event they report. Each one hides the view first,
        // clears the stored flag second and notifies the listener last, so the listener sees the
        // guide already gone.
        tv_tg.setOnClickListener(new OnClickListener() {//跳过
            @Override
            public void onClick(View v) {
                NiuDataUtils.trickClickExitDialog("pop_guide_page",
                        "skip_click","跳过按钮点击");
                setVisibility(View.GONE);
                SPUtils.setFirstThreeGold(getContext(),false);
                if(goldListener!=null){
                    goldListener.onReceiveGold();
                }
            }
        });
        iv_jb1.setOnClickListener(new OnClickListener() {//金币点击
            @Override
            public void onClick(View v) {
                // The first argument is the coin's position ("1" here, "2" and "3" below). The
                // amount becomes a string through concatenation, so 20 is reported as "20".
                NiuDataUtils.trickClickGuideCoin("1",""+bubbleOne.getBullBean().getGoldAmount(),
                        "coin_click","幸运金币点击" );
                setVisibility(View.GONE);
                SPUtils.setFirstThreeGold(getContext(),false);
                if(goldListener!=null){
                    goldListener.onReceiveGold();
                }
            }
        });
        iv_jb2.setOnClickListener(new OnClickListener() {//金币点击
            @Override
            public void onClick(View v) {
                NiuDataUtils.trickClickGuideCoin("2" ,""+bubbleTwo.getBullBean().getGoldAmount(),
                        "coin_click","幸运金币点击" );
                setVisibility(View.GONE);
                SPUtils.setFirstThreeGold(getContext(),false);
                if(goldListener!=null){
                    goldListener.onReceiveGold();
                }
            }
        });
        iv_jb3.setOnClickListener(new OnClickListener() {//金币点击
            @Override
            public void onClick(View v) {
                NiuDataUtils.trickClickGuideCoin("3" ,""+bubbleThree.getBullBean().getGoldAmount(),
                        "coin_click","幸运金币点击" );
                setVisibility(View.GONE);
                SPUtils.setFirstThreeGold(getContext(),false);
                if(goldListener!=null){
                    goldListener.onReceiveGold();
                }
            }
        });
        iv_zdl.setOnClickListener(new OnClickListener() {//我知道了
            @Override
            public void onClick(View v) {
                NiuDataUtils.trickClickExitDialog("pop_guide_page",
                        "get_it_click","点击我知道了时");
                setVisibility(View.GONE);
                SPUtils.setFirstThreeGold(getContext(),false);
                if(goldListener!=null){
                    goldListener.onReceiveGold();
                }
            }
        });
        iv_none.setOnClickListener(new OnClickListener() {//不再提醒
            @Override
            public void onClick(View v) {
                NiuDataUtils.trickClickExitDialog("pop_guide_page",
                        "nomore_guide_click","点击不再提醒引导时");
                setVisibility(View.GONE);
                SPUtils.setFirstThreeGold(getContext(),false);
                if(goldListener!=null){
                    goldListener.onReceiveGold();
                }
            }
        });
    }

    /**
     * All three margin setters cast the line's params to RelativeLayout.LayoutParams, which holds
     * only while the line sits directly in a RelativeLayout. Margins are in pixels, and
     * setLayoutParams is what makes the new values take effect.
     */
    public void setLeftTopLineMargins(int topMargin, int leftMargin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineLt.getLayoutParams();

        layoutParams.topMargin = topMargin;
        layoutParams.leftMargin = leftMargin;

        lineLt.setLayoutParams(layoutParams);
    }

    public void setRightTopLineMargins(int topMargin, int rightMargin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineRt.getLayoutParams();

        layoutParams.topMargin = topMargin;
        layoutParams.rightMargin = rightMargin;

        lineRt.setLayoutParams(layoutParams);
    }

    public void setLeftBottomLineMargins(int topMargin, int leftMargin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineLb.getLayoutParams();

        layoutParams.topMargin = topMargin;
        layoutParams.leftMargin = leftMargin;

        lineLb.setLayoutParams(layoutParams);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // visibility belongs to changedView, which may be an ancestor. A parent becoming VISIBLE
        // therefore also reaches this check, even while this view itself is GONE.
        if (visibility == VISIBLE) {
            // 视图变为可见时触发
            if(!guideShown){
                NiuDataUtils.trickCustomGuide("pop_guide_page", "pop_guide_page_show", "气泡引导页曝光");
                guideShown = true;
            }
        }
    }
}
