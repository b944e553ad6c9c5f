package com.seldadex.walking.ui.main.fragment.ad;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.seldadex.walking.ui.main.listener.FeedEventListener;
import com.seldadex.walking.ui.main.fragment.FeedAdapter.PlayStateListener;

/**
 * Base for feed ad and video holders. bind gets untyped data plus the feed listeners, and the ad
 * holders report groupIndex in their tracking events.
 */
public abstract class BaseAdHolder extends RecyclerView.ViewHolder {
    public BaseAdHolder(View itemView) {
        super(itemView);
    }
    /**
     * 绑定方法
     *
     * @param context    上下文
     * @param data       数据源
     * @param listener   事件回调
     * @param isOpenHide 是否开启隐藏功能
     * @param position   视图位置
     * @param groupIndex 组索引
     */
    public abstract void bind(Context context, Object data, FeedEventListener listener, boolean isOpenHide,
                              int position, PlayStateListener itemListener, int groupIndex);
}
