/*
 * Binds one video list item into a feed row that drives an IjkVideoView handed in at construction.
 * bind stores the context, callbacks, hide flag, position and group index in fields. It then fills
 * the title, nickname, avatar and cover, and makes a tap on the details layout toggle playback of
 * that player. Image values that do not start with "http" are resolved as paths under baseUrl.
 */
package com.seldadex.walking.ui.main.fragment.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldadex.walking.R;
import com.seldadex.walking.ui.main.listener.FeedEventListener;
import com.seldadex.walking.ui.main.bean.VideoListBean;
import com.seldadex.walking.ui.main.fragment.FeedAdapter.PlayStateListener;
import com.seldadex.walking.utils.ImageUtil;
import com.dueeeke.videoplayer.player.IjkVideoView;

public class VideoPlayerHolder extends BaseAdHolder {
    protected FrameLayout containerLayout;
    protected ImageView coverView;
    protected TextView nameView;
    protected TextView tagView;
    protected ImageView callUpView;
    protected LinearLayout setTaLayout;
    protected LinearLayout setDefaultLayout;
    protected RelativeLayout detailsLayout;
    protected RelativeLayout previewLayout;
    protected RelativeLayout rootLayout;
    protected ImageView headerView;
    protected Context context;
    protected VideoListBean.DataBean.ListBean item;

    private FeedEventListener itemCallback;
    private PlayStateListener itemListener;
    private boolean enableFlag;//是否开启隐藏模式
    private int position;
    private int groupIndex;

    IjkVideoView videoPlayer;
    String baseUrl;

    /**
     * The player comes from the creator of the holder, so togglePlay always acts on that instance,
     * whatever item the row currently shows.
     */
    public VideoPlayerHolder(View itemView, IjkVideoView ijkVideoView, String baseUrl) {
        super(itemView);
        this.videoPlayer = ijkVideoView;
        this.baseUrl = baseUrl;
        containerLayout = itemView.findViewById(R.id.container);
        coverView = itemView.findViewById(R.id.img_cover);
        callUpView = itemView.findViewById(R.id.img_call_up);
        nameView = itemView.findViewById(R.id.tv_video_name);
        tagView = itemView.findViewById(R.id.tv_video_tag);
        setTaLayout = itemView.findViewById(R.id.ll_set_ta_2);
        setDefaultLayout = itemView.findViewById(R.id.ll_set_default_2);
        detailsLayout = itemView.findViewById(R.id.rl_details);
        previewLayout = itemView.findViewById(R.id.rl_preview);
        rootLayout = itemView.findViewById(R.id.rl_root);
        headerView = itemView.findViewById(R.id.header_iv);
    }

    /**
     * setOnClickListener replaces any earlier listener, so binding the same recycled row
     * repeatedly does not stack click handlers.
     */
    private void bindClickListeners() {
        //点击切换播放与暂停
        detailsLayout.setOnClickListener(view -> togglePlay(view));
    }

    private void togglePlay(View view) {
        // Any state other than playing, including a player that never started, is sent resume
        // rather than start.
        if(videoPlayer.isPlaying()){
            videoPlayer.pause();
        } else {
            videoPlayer.resume();
        }
    }

    /**
     * 绑定方法
     *
     * @param context      上下文
     * @param data         数据源
     * @param itemCallback 事件回调
     * @param enableFlag   是否开启隐藏功能
     * @param position     视图位置
     * @param groupIndex   组索引
     */
    @Override
    public void bind(Context context, Object data, FeedEventListener itemCallback,
                     boolean enableFlag, int position, PlayStateListener itemListener, int groupIndex) {
        this.context = context;
        this.itemCallback = itemCallback;
        this.enableFlag = enableFlag;
        this.position = position;
        this.itemListener = itemListener;
        this.groupIndex = groupIndex;

        // Precondition: data must be a VideoListBean.DataBean.ListBean; any other type throws
        // ClassCastException here, after the other fields are already overwritten.
        this.item = ((VideoListBean.DataBean.ListBean) data);

        // The order is onBindExtra, which currently does nothing, then the text and images, then
        // the click listener.
        onBindExtra();
        bindInfo();
        bindClickListeners();

    }

    /**
     * 绑定详情信息
     */
    private void bindInfo() {

        // Concatenating with "" turns a null title into the text "null" instead of passing null to
        // setText.
        nameView.setText("" + item.getTitle());
        tagView.setText(item.getNickname());
        String headerUrl = item.getAvatar();
        if(!TextUtils.isEmpty(headerUrl)) {
            // Values starting with "http" (https included) are used as given; anything else is
            // treated as a path, so "img/a.jpg" becomes baseUrl + "/img/a.jpg".
            if (headerUrl.indexOf("http") == 0) {
                ImageUtil.display(headerUrl, headerView);
            } else {
                ImageUtil.display(baseUrl + "/" + headerUrl, headerView);
            }
        } else {
            // A null or empty avatar shows the default head, so a recycled row does not keep the
            // previous item's avatar.
            headerView.setImageResource(R.drawable.default_head);
        }

        if(!TextUtils.isEmpty(item.getCoverImage())) {
            //按720宽度获取封面
            if(item.getCoverImage().indexOf("http")==0){
                ImageUtil.display(ImageUtil.resizeImageUrl(item.getCoverImage(),720), coverView,
                        0);
            } else {
                ImageUtil.display(baseUrl + "/" + ImageUtil.resizeImageUrl(item.getCoverImage(), 720), coverView,
                        0);
            }
        } else {
            // The image is cleared so a recycled row shows no stale cover when the item has none.
            coverView.setImageDrawable(null);
        }
    }

    /**
     * 额外绑定，当前无操作
     */
    private void onBindExtra() {

    }

}
