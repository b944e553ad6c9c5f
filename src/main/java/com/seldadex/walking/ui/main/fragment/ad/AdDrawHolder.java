/*
 * Binds a draw-style feed ad into a recycled feed row. When the data is a TTDrawFeedAd, the ad's
 * own view replaces whatever the root frame held, and the ad's title, button text and description
 * fill the text views. The views are then registered with the ad SDK, so clicks and impressions
 * call back into an interaction listener. That listener reports click and show events through
 * NiuDataUtils, using the group index captured at bind time. Any other data only hides the detail
 * view.
 */
package com.seldadex.walking.ui.main.fragment.ad;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.seldadex.walking.R;
import com.seldadex.walking.ui.main.listener.FeedEventListener;
import com.seldadex.walking.ui.main.fragment.FeedAdapter.PlayStateListener;
import com.seldadex.walking.utils.ADUtils;
import com.seldadex.walking.utils.event.NiuDataUtils;

import java.util.ArrayList;
import java.util.List;

public class AdDrawHolder extends BaseAdHolder {
    FrameLayout rootView;
    TextView titleView;
    TextView descView;
    TextView detailView;
    RelativeLayout detailLayout;
    public AdDrawHolder(View itemView) {
        super(itemView);
        rootView=itemView.findViewById(R.id.root_view);
        titleView=itemView.findViewById(R.id.tv_title);
        detailView=itemView.findViewById(R.id.tv_detail);
        descView=itemView.findViewById(R.id.tv_des);
        detailLayout=itemView.findViewById(R.id.rl_detail);
    }

    @Override
    public void bind(Context context, Object data, FeedEventListener listener, boolean isOpenHide, int position, PlayStateListener itemListener, int groupIndex) {
        if(data instanceof TTDrawFeedAd) {
            TTDrawFeedAd drawAd= (TTDrawFeedAd) data;
            detailView.setVisibility(View.VISIBLE);
            View view = drawAd.getAdView();
            // The holder is recycled, so the frame is emptied first; without this, a previously
            // bound ad view would stay stacked under the new one.
            rootView.removeAllViews();
            rootView.addView(view);

            titleView.setText(drawAd.getTitle());
            detailView.setText(drawAd.getButtonText());
            descView.setText(drawAd.getDescription());
            //可点击区域
            List<View> clickViews = new ArrayList<>();
            // The title and the detail button are the ordinary click areas registered with the
            // SDK, so clicks on them are reported back through onAdClicked.
            clickViews.add(titleView);
            clickViews.add(detailView);

            //创意点击区域
            List<View> creativeViews = new ArrayList<>();
            // The detail button is in both lists; onAdCreativeClick below records an event only
            // when the clicked view has this button's id.
            creativeViews.add(detailView);
            drawAd.registerViewForInteraction(rootView, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {

                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    final String tag = ((TextView) view).getText().toString();
                    // A click event sends the group index as a string, the ad type mapped from the
                    // draw ad's interaction type, the code id from ADUtils.getCodeId, and the ad
                    // title.
                    if (ad != null) {
                        /**广告点击事件**/
                        NiuDataUtils.video_detail_ad_click(groupIndex+"", ADUtils.getAdType(drawAd.getInteractionType()),
                                ADUtils.getCodeId("6"), ad.getTitle(),
                                "看看详情页", "穿山甲");
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    // Creative clicks from any view other than the detail button fall through the
                    // switch and record nothing.
                    switch (view.getId()) {
                        case R.id.tv_detail:
                            if(ad!=null) {
                                NiuDataUtils.video_detail_ad_click(groupIndex+"", ADUtils.getAdType(drawAd.getInteractionType()),
                                        ADUtils.getCodeId("6"), ad.getTitle(),
                                        "看看详情页", "穿山甲");
                            }
                            break;
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    /**广告展示事件**/
                    if(ad!=null) {
                        // Show events send the same fields as click events plus a fixed last
                        // argument; the error path in GdtAdHolder puts the error code in that same
                        // slot.
                        NiuDataUtils.video_detail_ad_show_click(groupIndex+"", ADUtils.getAdType(drawAd.getInteractionType()),
                                ADUtils.getCodeId("6"), ad.getTitle(),
                                "看看详情页", "穿山甲","20000");
                    }
                }
            });
        } else {
            // Non-draw data hides only the detail view; the root frame and the texts keep whatever
            // an earlier bind set.
            detailView.setVisibility(View.GONE);
        }
    }
}
