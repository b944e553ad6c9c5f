package com.seldadex.walking.ui.main.fragment.videogrid;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.seldadex.walking.ui.main.listener.CoverEventListener;

/**
 * Base for grid cells. bind receives untyped data, so a subclass must check its type before
 * casting.
 */
public abstract class BaseGridHolder extends RecyclerView.ViewHolder {
    public BaseGridHolder(View itemView) {
        super(itemView);
    }
    /**
     * 绑定方法
     *
     * @param context    上下文
     * @param data       数据源
     * @param position   视图位置
     * @param listener   事件回调
     * @param autoPlay   是否自动播放
     * @param fullScreen 是否全屏
     */
    public abstract void bind(Context context, Object data, int position, CoverEventListener listener, boolean autoPlay, boolean fullScreen);
}
