/*
 * Binds one video list item into a grid cell. The cell's margins depend on whether its position is
 * even or odd. The avatar and cover load from absolute URLs or from paths under baseUrl, with
 * placeholders when they are empty. The title is split across two lines and capped, and the view
 * count is formatted by CommonUtils. A tap is debounced and forwards the video id to the
 * CoverEventListener; data of any other type leaves the cell untouched.
 */
package com.seldadex.walking.ui.main.fragment.videogrid;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.seldadex.walking.R;
import com.seldadex.walking.ui.main.listener.CoverEventListener;
import com.seldadex.walking.ui.main.bean.VideoListBean;
import com.seldadex.walking.utils.CommonUtils;
import com.seldadex.walking.utils.ImageUtil;

public class VideoGridHolder extends BaseGridHolder {
    ImageView headerView;
    ImageView coverView;
    ImageView coverDefaultView;
    TextView descView;
    TextView viewNumberView;
    RelativeLayout rootLayout;
    Context context;


    String baseUrl = "";

    public VideoGridHolder(String baseUrl, View itemView) {
        super(itemView);
        this.baseUrl = baseUrl;
        rootLayout = itemView.findViewById(R.id.rl_root);
        coverView = itemView.findViewById(R.id.img_cover);
        coverDefaultView = itemView.findViewById(R.id.img_cover_default);
        descView = itemView.findViewById(R.id.tv_des);
        viewNumberView = itemView.findViewById(R.id.tv_view_number);
        headerView=itemView.findViewById(R.id.header_iv);
    }

    @Override
    public void bind(Context context, Object data, int position, CoverEventListener listener, boolean autoPlay, boolean fullScreen) {
        this.context = context;
        if (data instanceof VideoListBean.DataBean.ListBean) {
            VideoListBean.DataBean.ListBean item = (VideoListBean.DataBean.ListBean)data;

            // The params are copied from the current ones, so the width and height stay as laid
            // out and only the margins change.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rootLayout.getLayoutParams());
            // Even positions get 6 left and 3 right, odd positions 3 left and 6 right (pixels), so
            // an even and odd pair sits 3+3=6 apart, matching the outer edges.
            if (position % 2 == 0) {
                params.setMargins(6, 6, 3, 0);
            } else {
                params.setMargins(3, 6, 6, 0);
            }
            rootLayout.setLayoutParams(params);

            String headerUrl=item.getAvatar();
            if(!TextUtils.isEmpty(headerUrl)) {
                if (headerUrl.indexOf("http") == 0) {
                    ImageUtil.display(headerUrl, headerView);
                } else {
                    ImageUtil.display(baseUrl + "/" + headerUrl, headerView);
                }
            } else {
                headerView.setImageResource(R.drawable.default_head);
            }
            // coverView is hidden on every bind; the cover image is loaded into coverDefaultView
            // instead.
            coverView.setVisibility(View.GONE);
            String url = item.getCoverImage();
            if(!TextUtils.isEmpty(url)) {
                if (url.indexOf("http") == 0) {
                    ImageUtil.with(context, coverDefaultView, url);
                } else {
                    ImageUtil.with(context, coverDefaultView, baseUrl + "/" + item.getCoverImage());
                }
            } else {
                // A missing cover shows the placeholder, so a recycled cell does not show the
                // previous item's cover.
                coverDefaultView.setImageResource(R.drawable.ph_img);
            }

            // A null title becomes the text "null" through the concatenation.
            String titleNew = "" + item.getTitle();
            SpanUtils spanUtils = new SpanUtils();
            // Titles of 8 characters or fewer are left unchanged. Longer ones put the first 8
            // characters on a line, then the remainder, cut to characters 8 to 14 plus "..." when
            // the title is over 15. A 20-character title shows 8, a newline, then 7 and "..."; a
            // 12-character one shows 8, a newline, then 4.
            if (titleNew.length() > 8) {
                spanUtils.appendLine(titleNew.substring(0, 8));
                if (titleNew.length() > 15) {  //最多15个
                    spanUtils.append(titleNew.substring(8,15)+"...");
                } else {
                    spanUtils.append(titleNew.substring(8));
                }
                // toString drops any span styling but keeps the newline added by appendLine.
                titleNew = spanUtils.create().toString();
            }
            descView.setText(titleNew);
            viewNumberView.setText("" + CommonUtils.formatViewNumber(item.getLtWatchedTimes()));

            // Each bind installs a new listener capturing this item, replacing the one from the
            // cell's previous item.
            rootLayout.setOnClickListener(view -> onItemClick(item, listener, view));
        }
    }

    private static void onItemClick(VideoListBean.DataBean.ListBean item, CoverEventListener listener, View view) {

        // A second tap within CommonUtils' double-click window is ignored, so one video is not
        // opened twice.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // The item passed from bind is never null here, because instanceof rejects null before the
        // lambda is created.
        if (item != null) {
            listener.onVideoClicked(item.getVideoId());
        }
    }
}
