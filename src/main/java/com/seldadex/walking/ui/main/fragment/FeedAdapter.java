/*
 * Feeds a full-screen list of video entries, TTDrawFeedAd items and other ad objects into a
 * RecyclerView. getItemViewType maps each item to type 1, 2 or 3, and createHolder builds the
 * matching BaseAdHolder; every video holder shares the single IjkVideoView passed in. Holders
 * report playback through playListener, which records the playing flag and rebinds every other row
 * so that each receives the new flag on its next bind.
 */
package com.seldadex.walking.ui.main.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.seldadex.walking.R;
import com.seldadex.walking.ui.main.listener.FeedEventListener;
import com.seldadex.walking.ui.main.bean.VideoListBean;
import com.seldadex.walking.ui.main.fragment.ad.AdDrawHolder;
import com.seldadex.walking.ui.main.fragment.ad.BaseAdHolder;
import com.seldadex.walking.ui.main.fragment.ad.GdtAdHolder;
import com.seldadex.walking.ui.main.fragment.ad.VideoPlayerHolder;
import com.dueeeke.videoplayer.player.IjkVideoView;

import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter{

    /**
     * Called by holders with their position and whether playback is running.
     */
    public static interface PlayStateListener {
        void onStateChanged(int position, boolean playing);
    }

    private List<Object> items;
    private Context context;
    private String tag = "";
    String channel = "";
    private FeedEventListener itemCallback;
    /**
     * A single flag for the whole list, passed to every bind.
     */
    private boolean playing;

    IjkVideoView videoView;
    private int viewMode;

    private PlayStateListener playListener = new PlayStateListener() {
        @Override
        public void onStateChanged(int position, boolean playing) {
            // The flag is set before the notify calls, so the rebinds they trigger see the new
            // value.
            FeedAdapter.this.playing = playing;
            notifyOthersChanged(position);
        }
    };

    public FeedAdapter(Context context, IjkVideoView videoView, List<Object> items, FeedEventListener itemCallback, int mode) {
        this.items = items;
        this.context = context;
        this.itemCallback = itemCallback;
        this.videoView = videoView;
        this.viewMode = mode;
    }

    public void setChannel(String channelName){
        this.channel = channelName;
    }

    public BaseAdHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 1){
            //视频播放
            return new VideoPlayerHolder(inflate(R.layout.adapter_discovery_item, parent), videoView, channel);
        } else if (viewType == 2) {
            //头条 draw广告
            return new AdDrawHolder(inflate(R.layout.adapter_video_ad_details, parent));
        }else if (viewType == 3){
            //优量汇广告
            return new GdtAdHolder(inflate(R.layout.activity_native_unified_ad_full_screen, parent));
        }

        // Not reached, because getItemViewType only returns 1, 2 or 3.
        return null;
    }

    public void bindHolder(@NonNull BaseAdHolder holder, final int position) {
        final Object item = items.get(position);
        holder.bind(context, item, itemCallback, playing, viewMode, playListener, position);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only returns BaseAdHolder subclasses.
        bindHolder((BaseAdHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof VideoListBean.DataBean.ListBean) {
            return 1;
        } else if (item instanceof TTDrawFeedAd) {
            return 2;
        } else {
            return 3;//优量汇广告
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private View inflate(int id, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(id, parent, false);
    }

    //刷新除当前位置外的其他条目
    private void notifyOthersChanged(int position) {
        // With position 0 and a single item, there is nothing else to refresh.
        if (position == 0) {
            if (items.size() > 1) {
                notifyItemRangeChanged(1, items.size() - 1);
            }
        } else {
            // For example, with 5 items and position 2, the first call covers rows 0 and 1, and
            // the second starts at row 3 with count 2. For the last position, the second count is
            // 0.
            notifyItemRangeChanged(0, position);
            notifyItemRangeChanged(position + 1, items.size() - position - 1);
        }
    }
}
