/*
 * Binds a NativeUnifiedADData ad into a feed row. bind filters on the data type, then bindGdtAd
 * fills the logo, title, description and poster, and switches the layout between video and image
 * mode by pattern type. It then registers the container and download button with the SDK.
 * bindEvents attaches a listener that reports exposure, click and error events with the group
 * index and keeps the download button label in step with the app status. For video ads it also
 * binds the media view with the options from createVideoOption.
 */
package com.seldadex.walking.ui.main.fragment.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.seldadex.walking.R;
import com.seldadex.walking.ui.main.listener.FeedEventListener;
import com.seldadex.walking.ui.main.fragment.FeedAdapter.PlayStateListener;
import com.seldadex.walking.utils.ADUtils;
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

public class GdtAdHolder extends BaseAdHolder {
    private static final String TAG = "c";
    public AQuery aquery;
    public MediaView mediaView;
    public RelativeLayout adInfoContainer;
    public ImageView logoView;
    public ImageView posterView;
    public TextView titleText;
    public TextView descText;
    public Button downloadButton;
    public NativeAdContainer adContainer;

    public ImageView posterImageView;
    public TextView extraTextView;
    public CheckBox checkBox;

    public VideoView videoView;
    
    public GdtAdHolder(View itemView) {
        super(itemView);
        // AQuery is built on itemView, so the id(...) lookups in bindGdtAd search only this row's
        // views.
        aquery = new AQuery(itemView);

        mediaView =itemView.findViewById(R.id.gdt_media_view);
        adInfoContainer =itemView.findViewById(R.id.ad_info_container);
        logoView =itemView.findViewById(R.id.img_logo);
        posterView =itemView.findViewById(R.id.img_poster);
        titleText =itemView.findViewById(R.id.text_title);
        descText =itemView.findViewById(R.id.text_desc);
        downloadButton =itemView.findViewById(R.id.btn_download);
        adContainer =itemView.findViewById(R.id.native_ad_container);
    }

    @Override
    public void bind(Context context, Object data, FeedEventListener listener, boolean isOpenHide, int position, PlayStateListener itemListener, int groupIndex) {
        // Data of any other type returns without touching the row, so it keeps its previous
        // content.
        if(data instanceof NativeUnifiedADData) {
            bindGdtAd((NativeUnifiedADData)data, context, groupIndex);
        }
    }

    /**
     * 广点通
     */
    private void bindGdtAd(NativeUnifiedADData data ,Context context,int groupIndex) {
        // The logo falls back to the main image URL when the icon URL is empty; the flags ask
        // AQuery for no memory cache but a file cache.
        aquery.id(R.id.img_logo).image(TextUtils.isEmpty(data.getIconUrl())?data.getImgUrl():data.getIconUrl(),false,true
        );

        titleText.setText(data.getTitle());
        descText.setText(data.getDesc());

        // Only the download button is passed as a clickable view, so taps elsewhere in the
        // container are not registered through this list.
        List<View> clickableViews=new ArrayList<>();
        clickableViews.add(downloadButton);
        // 视频广告
        if (data.getAdPatternType() == 2) {
            posterView.setVisibility(View.INVISIBLE);
            mediaView.setVisibility(View.VISIBLE);
            adInfoContainer.setBackgroundColor(Color.parseColor("#00000000"));
            adInfoContainer.setVisibility(View.GONE);
        } else {//图片广告
            posterView.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.INVISIBLE);
            adInfoContainer.setBackgroundColor(Color.parseColor("#999999"));
            adInfoContainer.setVisibility(View.VISIBLE);
        }
        data.bindAdToView(context, adContainer, null, clickableViews);

        // The poster loads asynchronously, and the callback applies the bitmap only if the view is
        // still VISIBLE. For a video ad, whose poster was made INVISIBLE above, the loaded image
        // is dropped.
        aquery.id(R.id.img_poster).image(data.getImgUrl(), false, true, 0, 0, new BitmapAjaxCallback() {
            @Override
            protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                if (iv.getVisibility() == View.VISIBLE) {
                    iv.setImageBitmap(bm);
                }
            }
        });

        // Events report the group index passed to bind, not the adapter position.
        bindEvents(groupIndex,data);

        // This sets the initial label; onADStatusChanged refreshes it whenever the SDK reports a
        // status change.
        updateDownloadText(downloadButton, data);

    }

    /**
     * Each call sets a new event listener on the ad. The listener captures groupIndex and adData,
     * so the events it reports carry the values of the most recent bind.
     */
    private void bindEvents(int groupIndex,NativeUnifiedADData adData) {
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                Log.d(TAG, "onADExposed: " + adData.getTitle());
                if (adData != null) {
                    /**广告展示事件**/
                    NiuDataUtils.video_detail_ad_show_click(groupIndex+"", ADUtils.getYLHAdType(adData.getAdPatternType()),
                            ADUtils.getCodeId("6"), adData.getTitle(),
                            "看看详情页", "优量汇","20000");
                }
            }

            @Override
            public void onADClicked() {
                Log.d(TAG, "onADClicked: " + adData.getTitle());
                if (adData != null) {
                    /**广告点击事件**/
                    NiuDataUtils.video_detail_ad_click(groupIndex+"", ADUtils.getYLHAdType(adData.getAdPatternType()),
                            ADUtils.getCodeId("6"), adData.getTitle(),
                            "看看详情页", "优量汇");
                }
            }

            @Override
            public void onADError(AdError error) {
                // A failed show is reported through the same show event, with an empty ad type and
                // title and the error code in the last slot, where a successful exposure sends its
                // fixed value.
                Log.d(TAG, "onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
                /**广告展示失败**/
                NiuDataUtils.video_detail_ad_show_click(groupIndex+"", "",
                        ADUtils.getCodeId("6"), "",
                        "看看详情页", "优量汇",error.getErrorCode()+"");
            }

            @Override
            public void onADStatusChanged() {
                // Re-running updateDownloadText here keeps the label current, for example updating
                // the percentage while the status stays at 4.
                updateDownloadText(downloadButton, adData);
            }
        });
        // Only pattern type 2 gets a media view and media listener; image ads skip this block
        // entirely.
        if (adData.getAdPatternType() == 2) {
            VideoOption option = createVideoOption();
            adData.bindMediaView(mediaView, option, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    Log.d(TAG, "onVideoInit: ");
                }

                @Override
                public void onVideoLoading() {
                    Log.d(TAG, "onVideoLoading: ");
                }

                @Override
                public void onVideoReady() {
                    Log.d(TAG, "onVideoReady: duration:" + adData.getVideoDuration());
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    Log.d(TAG, "onVideoLoaded: ");
                }

                @Override
                public void onVideoStart() {
                    Log.d(TAG, "onVideoStart: duration:" + adData.getVideoDuration());
                    // The info overlay hidden in bindGdtAd for video ads becomes visible once
                    // playback starts.
                    adInfoContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onVideoPause() {
                    Log.d(TAG, "onVideoPause: ");
                }

                @Override
                public void onVideoResume() {
                    Log.d(TAG, "onVideoResume: ");
                }

                @Override
                public void onVideoCompleted() {
                    Log.d(TAG, "onVideoCompleted: ");
                }

                @Override
                public void onVideoError(AdError error) {
                    Log.d(TAG, "onVideoError: ");
                }

                @Override
                public void onVideoStop() {
                    Log.d(TAG, "onVideoStop");
                }

                @Override
                public void onVideoClicked() {
                    Log.d(TAG, "onVideoClicked");
                }
            });
        }
    }

    /**
     * Builds a fresh option object on each call: muted autoplay, cover image and progress bar
     * shown, detail page enabled, and user playback control disabled. It is static and public, so
     * it can be used without a holder.
     */
    public static VideoOption createVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        // 视频广告的自动播放策略
        builder.setAutoPlayPolicy(1);
        // 自动播放时是否静音
        builder.setAutoPlayMuted(true);
        // 播放前和播放后是否需要展示视频frame
        builder.setNeedCoverImage(true);
        // 是否显示视频进度条
        builder.setNeedProgressBar(true);
        // 控制是否能够点击跳转到视频详情页
        builder.setEnableDetailPage(true);
        // 是否允许用户控制视频播放
        builder.setEnableUserControl(false);
        return builder.build();
    }

    /**
     * 更新按钮展示
     */
    public void updateDownloadText(TextView button, NativeUnifiedADData data) {
        // Non-app ads, and app ads whose status is not listed, show the browse label. For an app
        // ad with status 4, the label is the progress followed by a percent sign, so a progress of
        // 37 shows "37%".
        if (data.isAppAd()) {
            switch (data.getAppStatus()) {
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
                    button.setText(data.getProgress() + "%");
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
        } else {
            button.setText("浏览");
        }
    }
}
