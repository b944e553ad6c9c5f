/*
 * Adapts a mixed list of video entries and two kinds of native ad objects to a RecyclerView grid.
 * getItemViewType maps each item's runtime class to a layout id, and createHolder uses that same
 * id to choose VideoGridHolder, DrawAdCoverViewHolder or NativeAdViewHolder. onBindViewHolder then
 * passes the item to the holder's bind, together with the adapter-wide context, listener, autoPlay
 * and fullScreen values. Both ad holders set margins by position parity, load their images, and
 * register their views with the ad SDK, so that exposure and click callbacks report statistics
 * through NiuDataUtils. Set channel before holders are created, because only newly created
 * VideoGridHolder instances receive it.
 */
package com.seldadex.walking.ui.main.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.seldadex.walking.R;
import com.seldadex.walking.ui.main.listener.CoverEventListener;
import com.seldadex.walking.ui.main.bean.VideoListBean;
import com.seldadex.walking.ui.main.fragment.videogrid.BaseGridHolder;
import com.seldadex.walking.ui.main.fragment.videogrid.VideoGridHolder;
import com.seldadex.walking.utils.ADUtils;
import com.seldadex.walking.utils.DeviceUtils;
import com.seldadex.walking.utils.ImageUtil;
import com.seldadex.walking.utils.event.NiuDataUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class CoverAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is kept by reference, so a caller that changes it must also call the
     * adapter's notify methods.
     */
    private List<Object> items;
    private boolean autoPlay = true;
    private boolean fullScreen;
    private Context context;
    private CoverEventListener listener;
    /**
     * Read only in createHolder, so changing it affects only holders created afterwards.
     */
    String channel = "";
    private AdSlot adSlot;
    private TTAdNative adLoader;
    private final static String logTag = CoverAdapter.class.getSimpleName();


    /**
     * Pixel size of the draw-ad cover image, converted once from 180 x 250 dp in the constructor.
     */
    private int coverWidth;
    private int coverHeight;

    public CoverAdapter(List<Object> items, Context context,CoverEventListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        coverWidth= DeviceUtils.dip2px(180);
        coverHeight= DeviceUtils.dip2px(250);
    }

    /**
     * Looks up the item at this position and hands it to the holder's own bind, together with the
     * shared listener and the current autoPlay and fullScreen flags.
     */
    public void bindHolder(@NonNull BaseGridHolder holder, final int position) {
        Object item = items.get(position);
        holder.bind(context, item, position, listener, autoPlay, fullScreen);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only builds BaseGridHolder subclasses.
        bindHolder((BaseGridHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private View inflate(int id, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(id, parent, false);
    }

    public void setChannel(String channelName){
        this.channel = channelName;
    }

    /**
     * Layout resource ids double as view types, so createHolder can inflate by the same value. Any
     * item that is neither a video bean nor a TTDrawFeedAd falls to the native unified layout.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if(item instanceof VideoListBean.DataBean.ListBean){
            return R.layout.adapter_vide_cover_item;
        }else if (item instanceof TTDrawFeedAd) {
            return R.layout.adapter_video_ad_cover_item;
        }else {
            return R.layout.activity_native_unified_ad_dev_render_container;
        }
    }

    public BaseGridHolder createHolder(@NonNull ViewGroup parent, int viewType) {

        // holder stays null only for a viewType that getItemViewType never returns.
        BaseGridHolder holder = null;
        switch (viewType) {
            case R.layout.adapter_vide_cover_item:
                holder= new VideoGridHolder(channel,inflate(R.layout.adapter_vide_cover_item,parent));
                break;
            case R.layout.adapter_video_ad_cover_item:
                //头条 draw广告封面
                holder =  new DrawAdCoverViewHolder(inflate(R.layout.adapter_video_ad_cover_item,parent));
                break;
            case R.layout.activity_native_unified_ad_dev_render_container:
                //优量汇
                holder = new NativeAdViewHolder(inflate(R.layout.activity_native_unified_ad_dev_render_container,parent));
                break;
        }
        return holder;
    }


    /**
     * Binds a NativeUnifiedADData item. The poster image or the MediaView is shown depending on
     * the ad's pattern type, and exposure and click events are reported.
     */
    public class NativeAdViewHolder extends BaseGridHolder{
        Context context;
        public MediaView mediaView;
        public RelativeLayout adInfoContainer;
        public TextView adDesc;
        public ImageView logoImage,posterImage;
        public TextView titleText;
        public CheckBox selectBox;
        public NativeAdContainer adContainer;
        /**
         * Bound to itemView, so each id() lookup resolves within this row only.
         */
        public AQuery aquery;

        public NativeAdViewHolder(View itemView) {
            super(itemView);
            mediaView = itemView.findViewById(R.id.gdt_media_view);
            adInfoContainer =itemView.findViewById(R.id.ad_info_container);
            logoImage = itemView.findViewById(R.id.img_logo);
            posterImage = itemView.findViewById(R.id.img_poster);
            titleText = itemView.findViewById(R.id.text_title);
            adContainer = itemView.findViewById(R.id.native_ad_container);
            aquery = new AQuery(itemView);
        }

        @Override
        public void bind(Context context, Object item, int position, CoverEventListener listener, boolean autoPlay, boolean fullScreen) {

            // Even positions get left 6 and right 3, and odd positions get left 3 and right 6 (for
            // example, position 4 gives 6/3 and position 5 gives 3/6). Neighbouring cells
            // therefore meet with a 3+3 gap, while outer edges get 6; the values are passed as raw
            // pixels.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adContainer.getLayoutParams());
            if(position%2==0){
                layoutParams.setMargins(6, 6, 3, 0);
            }else {
                layoutParams.setMargins(3, 6, 6, 0);
            }
            adContainer.setLayoutParams(layoutParams);

            // Margins are applied before this check, so a non-ad item still gets them, but its
            // views keep whatever an earlier binding left.
            if(!(item instanceof NativeUnifiedADData)){
                return;
            }
            NativeUnifiedADData adData = (NativeUnifiedADData)item;
            // Stored because bindAdToView inside bindNativeAd needs the current context.
            this.context = context;
            bindNativeAd(position,adData);
        }


        /**
         * Fills the logo, title and visibility, registers the click views with the SDK, then loads
         * the poster, and finally attaches the event and media listeners.
         */
        private void bindNativeAd(int position,NativeUnifiedADData adData) {
            //logo
            //AQuery异步加载ImageView
            aquery.id(R.id.img_logo).image(!TextUtils.isEmpty(adData.getIconUrl())? adData.getIconUrl():adData.getImgUrl(),false,true);
            //设置标题
            titleText.setText(adData.getTitle());
            // Clicks on these views are counted as ad clicks once they are passed to bindAdToView.
            List<View> clickViews = new ArrayList<View>();
            clickViews.add(posterImage);
            clickViews.add(adInfoContainer);
            //视频广告显示MediaView，其余显示海报图
            if (adData.getAdPatternType()==2) {
                // INVISIBLE rather than GONE keeps both views' space in the layout, so the row
                // size does not change between ad types.
                posterImage.setVisibility(View.INVISIBLE);
                mediaView.setVisibility(View.VISIBLE);
            } else {
                posterImage.setVisibility(View.VISIBLE);
                mediaView.setVisibility(View.INVISIBLE);
            }

            adData.bindAdToView(context, adContainer, null, clickViews);

            //AQuery异步加载ImageView
            aquery.id(R.id.img_poster).image(adData.getImgUrl(), false, true, 0, 0, new BitmapAjaxCallback() {
                @Override
                protected void callback(String url, ImageView iv, Bitmap bitmap, AjaxStatus status) {
                    // The bitmap is applied only while the poster is visible, so a video ad, whose
                    // poster was hidden above, does not get an image drawn under its MediaView.
                    if(iv.getVisibility() == View.VISIBLE){
                        iv.setImageBitmap(bitmap);
                    }
                }
            });
            bindAdEvents(position,adData);
        }


        /**
         * position is captured by the listeners and reported 1-based.
         */
        private void bindAdEvents(int position, NativeUnifiedADData adData) {

            adData.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    Log.d(logTag, "onADExposed: " + adData.getTitle());
                    if (adData != null) {
                        // For example, the item at position 0 is reported as "1". The ad type
                        // string is derived from the pattern type.
                        NiuDataUtils.video_list_ad_show(""+(position+1),ADUtils.getYLHAdType(adData.getAdPatternType())
                                ,ADUtils.getCodeId("5"),adData.getTitle(),"看看列表","优量汇","20000");
                    }

                }

                @Override
                public void onADClicked() {
                    Log.d(logTag, "onADClicked: " + adData.getTitle());
                    if (adData != null) {
                        NiuDataUtils.video_list_ad_click(""+(position+1),ADUtils.getYLHAdType(adData.getAdPatternType()),ADUtils.getCodeId("5"),adData.getTitle(),"看看列表","优量汇","20000");
                    }
                }

                @Override
                public void onADError(AdError error) {
                    Log.d(logTag, "onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
                    // Errors are reported through the show event, with an empty type and title and
                    // with the SDK error code in the final argument.
                    NiuDataUtils.video_list_ad_show(""+(position+1),"",ADUtils.getCodeId("5"),"","看看列表","优量汇",""+error.getErrorCode());
                }

                @Override
                public void onADStatusChanged() {
                }

            });
            // The MediaView is bound only for the same pattern type that made it visible in
            // bindNativeAd.
            if (adData.getAdPatternType() == 2) {
                VideoOption.Builder builder = new VideoOption.Builder();
                builder.setAutoPlayPolicy(2);
                builder.setAutoPlayMuted(true);// 自动播放时为静音
                builder.setNeedCoverImage(true);// 需要封面图
                builder.setNeedProgressBar(true);// 需要进度条
                builder.setEnableDetailPage(true);// 开启视频详情页
                builder.setEnableUserControl(false);// 关闭用户自主控制
                VideoOption videoOption = builder.build();
                // Every media callback only logs; none of them changes the row's state.
                adData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {

                    @Override
                    public void onVideoInit() {
                        Log.d(logTag, "onVideoInit: ");
                    }

                    @Override
                    public void onVideoLoading() {
                        Log.d(logTag, "onVideoLoading: ");
                    }

                    @Override
                    public void onVideoReady() {
                        Log.d(logTag, "onVideoReady: duration:" + adData.getVideoDuration());
                    }

                    @Override
                    public void onVideoLoaded(int videoDuration) {
                        Log.d(logTag, "onVideoLoaded: ");
                    }

                    @Override
                    public void onVideoStart() {
                        Log.d(logTag, "onVideoStart: duration:" + adData.getVideoDuration());
                    }

                    @Override
                    public void onVideoPause() {
                        Log.d(logTag, "onVideoPause: ");
                    }

                    @Override
                    public void onVideoResume() {
                        Log.d(logTag, "onVideoResume: ");
                    }

                    @Override
                    public void onVideoCompleted() {
                        Log.d(logTag, "onVideoCompleted: ");
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        Log.d(logTag, "onVideoError: ");
                    }

                    @Override
                    public void onVideoStop() {
                        Log.d(logTag, "onVideoStop");
                    }

                    @Override
                    public void onVideoClicked() {
                        Log.d(logTag, "onVideoClicked");
                    }
                });
            }
        }

        /**
         * A non-app ad always shows the browse label. For app ads, the label follows getAppStatus:
         * status 4 shows the progress, for example 37 gives "37%", and any status not listed falls
         * back to the browse label.
         */
        public void updateDownloadButton(Button button, NativeUnifiedADData adData) {
            if (!adData.isAppAd()) {
                button.setText("浏览");
                return;
            }
            switch (adData.getAppStatus()) {
                case 0:
                    button.setText("下载");
                    break;
                case 1:
                    button.setText("启动");
                    break;
                case 2:
                    button.setText("更新");
                    break;
                case 4:
                    button.setText(adData.getProgress() + "%");
                    break;
                case 8:
                    button.setText("安装");
                    break;
                case 16:
                    button.setText("下载失败，重新下载");
                    break;
                default:
                    button.setText("浏览");
                    break;
            }
        }
    }

    /**
     * Takes effect on later binds only, because the flag is read in bindHolder.
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * Binds a TTDrawFeedAd as a grid cover showing its first image, its icon and its title.
     */
    public class DrawAdCoverViewHolder extends BaseGridHolder{
        RelativeLayout rootLayout;
        ImageView coverImage,iconImage;
        TextView titleText;
        public DrawAdCoverViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rl_root);
            coverImage = itemView.findViewById(R.id.img_cover);
            titleText = itemView.findViewById(R.id.tv_des);
            iconImage = itemView.findViewById(R.id.img_icon);
        }

        @Override
        public void bind(Context context, Object item, int position, CoverEventListener listener, boolean autoPlay, boolean fullScreen) {

            // Uses the same parity margin scheme as NativeAdViewHolder, applied to the root
            // layout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rootLayout.getLayoutParams());
            if(position%2==0){
                layoutParams.setMargins(6, 6, 3, 0);
            }else {
                layoutParams.setMargins(3, 6, 6, 0);
            }
            rootLayout.setLayoutParams(layoutParams);

            // A non-draw-ad item hides the cover, icon and title, so a recycled row shows nothing
            // left over from a previous ad.
            if(!(item instanceof TTDrawFeedAd)){
                coverImage.setVisibility(View.GONE);
                iconImage.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                return;
            }
            TTDrawFeedAd drawAd = (TTDrawFeedAd)item;
            // Shown again because an earlier bind of this recycled row may have hidden them.
            coverImage.setVisibility(View.VISIBLE);
            iconImage.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);

            // Requires getImageList to hold at least one image. The cover is loaded at coverWidth
            // x coverHeight pixels, while the icon is loaded without a size.
            ImageUtil.display(drawAd.getImageList().get(0).getImageUrl(),coverImage,0, coverWidth, coverHeight);
            ImageUtil.display(drawAd.getIcon().getImageUrl(),iconImage,0);
            titleText.setText(drawAd.getTitle());

            // rootLayout is the clickable region and coverImage is the creative view. Clicks on
            // either one report a click with the 1-based position.
            drawAd.registerViewForInteraction(
                    rootLayout,  //设置可被点击的区域。也可以为整个adView，那么adView区域内都可以点击。
                    coverImage, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {
                            System.out.println("onAdClicked ");
                            if (ad != null) {
                                NiuDataUtils.video_list_ad_click(""+(position+1),ADUtils.getAdType(drawAd.getInteractionType())
                                        ,ADUtils.getCodeId("5"),drawAd.getTitle(),"看看列表","穿山甲","20000");
                            }
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            System.out.println("onAdCreativeClick ");
                            if (ad != null) {
                                NiuDataUtils.video_list_ad_click(""+(position+1),ADUtils.getAdType(drawAd.getInteractionType())
                                        ,ADUtils.getCodeId("5"),drawAd.getTitle(),"看看列表","穿山甲","20000");
                            }
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            // Reports a show event with the same fields that the click events use.
                            System.out.println("onAdShow ");
                            if (ad != null) {
                                NiuDataUtils.video_list_ad_show(""+(position+1),ADUtils.getAdType(drawAd.getInteractionType()),
                                        ADUtils.getCodeId("5"),drawAd.getTitle(),"看看列表","穿山甲","20000");
                            }
                        }
                    });
        }
    }
}
