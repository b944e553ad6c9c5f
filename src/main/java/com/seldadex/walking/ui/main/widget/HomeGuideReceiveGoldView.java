/*
 * Guide overlay that inflates layout_home_guide_step1 into itself and binds its views with
 * ButterKnife. Each of the four buttons logs an event through NiuDataUtils, hides the overlay and
 * stores false through SPUtils.setFirstCanReceiveGold. Three of them then call onGuideDismissed on
 * the listener, and iv_none calls onNoMoreRemind instead. The first time the view becomes visible,
 * an exposure event is logged once.
 */
package com.seldadex.walking.ui.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldadex.walking.R;
import com.seldadex.walking.utils.DeviceUtils;
import com.seldadex.walking.utils.SPUtils;
import com.seldadex.walking.utils.event.NiuDataUtils;

public class HomeGuideReceiveGoldView extends RelativeLayout {


    @BindView(R.id.frame_guide_first)
    FrameLayout frameGuideFirst;
    @BindView(R.id.tv_tg)
    TextView tv_tg;
    @BindView(R.id.iv_tg)
    ImageView iv_tg;
    @BindView(R.id.iv_wzdl)
    ImageView iv_wzdl;
    @BindView(R.id.iv_none)
    ImageView iv_none;
    @BindView(R.id.line_lqjb)
    LinearLayout lineLqjb;
    /**
     * The constructor's context, kept for inflating the layout.
     */
    private Context context;
    /**
     * Optional; each handler checks it for null before calling it.
     */
    OnReceiveGoldListener listener;
    /**
     * Makes sure the exposure event is logged at most once per view instance.
     */
    boolean guideExposed = false;

    public void setOnReceiveGoldListener(OnReceiveGoldListener listener){
        this.listener = listener;
    }

    public HomeGuideReceiveGoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initListeners();
    }

    private void initListeners() {

        // Inflating with this view as the root attaches the layout to it. Binding then fills the
        // @BindView fields, so this must come before any listener is set.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_home_guide_step1,this));
        // The empty handler consumes taps on the backdrop so they don't reach the views beneath.
        frameGuideFirst.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截点击，防止穿透到下层
            }
        });

        tv_tg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NiuDataUtils.trickClickExitDialog("getcoin_button_guide_page", "skip_click", "跳过按钮点击");
                HomeGuideReceiveGoldView.this.setVisibility(View.GONE);
                // Every button stores the same false value; only the listener callback differs
                // between them.
                SPUtils.setFirstCanReceiveGold(HomeGuideReceiveGoldView.this.getContext(), false);

                if (null != listener){
                    listener.onGuideDismissed();
                }
            }
        });

        iv_tg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NiuDataUtils.trickClickExitDialog("getcoin_button_guide_page", "get_coin_button_click", "领取金币按钮点击");
                HomeGuideReceiveGoldView.this.setVisibility(View.GONE);
                SPUtils.setFirstCanReceiveGold(HomeGuideReceiveGoldView.this.getContext(), false);

                if (null != listener){
                    listener.onGuideDismissed();
                }
            }
        });

        iv_wzdl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NiuDataUtils.trickClickExitDialog("getcoin_button_guide_page", "get_it_click", "点击我知道了时");
                HomeGuideReceiveGoldView.this.setVisibility(View.GONE);
                SPUtils.setFirstCanReceiveGold(HomeGuideReceiveGoldView.this.getContext(), false);

                if (null != listener){
                    listener.onGuideDismissed();
                }
            }
        });

        iv_none.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NiuDataUtils.trickClickExitDialog("getcoin_button_guide_page", "nomore_guide_click", "点击不再提醒引导时");
                HomeGuideReceiveGoldView.this.setVisibility(View.GONE);
                SPUtils.setFirstCanReceiveGold(HomeGuideReceiveGoldView.this.getContext(), false);
                if (null != listener){
                    listener.onNoMoreRemind();
                }
            }
        });
    }

    public void setGuideTop(int top) {
        // The cast requires lineLqjb's parent to be a FrameLayout. top is in pixels, and 38dp is
        // converted and added to it.
        FrameLayout.LayoutParams lp=(FrameLayout.LayoutParams)lineLqjb.getLayoutParams();
        lp.topMargin=top + DeviceUtils.dip2px(38);
        lineLqjb.setLayoutParams(lp);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This callback also fires for visibility changes of ancestors; only VISIBLE counts, and
        // only the first time.
        if (visibility == View.VISIBLE && !guideExposed){
            //领取金币引导页曝光
            NiuDataUtils.trickCustomGuide("getcoin_button_guide_page", "getcoin_button_guide_page_show", "领取金币引导页曝光");
            guideExposed = true;
        }
    }

    public interface OnReceiveGoldListener{
        void onGuideDismissed();
        void onNoMoreRemind();
    }
}
