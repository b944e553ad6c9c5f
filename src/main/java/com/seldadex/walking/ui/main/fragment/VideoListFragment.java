/*
 * Shows a two-column grid of videos that pages in from VideoListPresenter and mixes ad cells into
 * the same list. Every load goes through requestVideos, which sends the last held video id and
 * page. onVideoListLoaded or netError answers; on page 1 the response rebuilds videoList and
 * displayList, otherwise it appends, then insertAds runs and page advances. videoList holds only
 * videos and is what clicks and update events search, while displayList, the adapter's data, also
 * holds ads or placeholder objects. Pull-to-refresh, load-more, scrolling near the end, lazy
 * loading and the retry button each lead to requestVideos.
 */
package com.seldadex.walking.ui.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.a.b;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.seldadex.walking.R;
import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.app.di.FragmentComponent;
import com.seldadex.walking.base.BaseFragment;
import com.seldadex.walking.ui.main.listener.CoverEventListener;
import com.seldadex.walking.ui.main.activity.MainActivity;
import com.seldadex.walking.ui.main.activity.VideoDetailsActivity;
import com.seldadex.walking.ui.main.activity.VideoListActivity;
import com.seldadex.walking.ui.main.bean.AdsConfigBean;
import com.seldadex.walking.ui.main.bean.RedPacketConfig;
import com.seldadex.walking.ui.main.bean.VideoListBean;
import com.seldadex.walking.ui.main.presenter.VideoListPresenter;
import com.seldadex.walking.utils.ADUtils;
import com.seldadex.walking.utils.CommonUtils;
import com.seldadex.walking.utils.DeviceUtils;
import com.seldadex.walking.utils.PangolinAdUtils;
import com.seldadex.walking.utils.YLHAdUtils;
import com.seldadex.walking.utils.event.NiuDataUtils;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CoverEventListener so the adapter, built with this as its listener, can report clicks
 * and inserted videos back here.
 */
public class VideoListFragment extends BaseFragment<VideoListPresenter> implements CoverEventListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Built once in initView over displayList, so each later change to that list must be followed
     * by a notify call.
     */
    private CoverAdapter adapter;

    /** 最后一项 */
    int lastVisiblePosition;

    /** 第一项 */
    int firstVisiblePosition;

    /** 下一页 */
    public int page = 1;

    /** 每页数量 */
    public int pageSize = 20;

    /** 是否下拉刷新 */
    boolean refreshing = true;

    /** 是否上滑加载中 */
    private boolean isLoading;

    /** 首块广告间隔位置 */
    public int adStartPosition;

    /** 广告间隔 */
    public int adInterval = 5;

    /** 视频根路径 */
    String cdn = "";
    @BindView(R.id.no_network_ll)
    LinearLayout ll_no_network;
    @BindView(R.id.view_root)
    RelativeLayout view_root;

    /**
     * Videos only, in load order; its last entry's id is the cursor sent with the next request.
     */
    private List<VideoListBean.DataBean.ListBean> videoList = new ArrayList<>();

    /** 显示列表（含广告） */
    private List<Object> displayList = new ArrayList<>();

    /** 插入到首位的视频 */
    private VideoListBean.DataBean.ListBean insertedVideo;
    /**
     * Stays true until the first onResume, so onHiddenChanged does not log page views or show the
     * guide before the fragment has been shown.
     */
    boolean isFirstShow = true;

    /**
     * Ads delivered by the second ad source are collected here to be resumed in onResume and
     * destroyed in onDestroyView; shown code only appends to it.
     */
    private List<NativeUnifiedADData> nativeAds = new ArrayList<>();
    /** 广告位置 */
    private List<Integer> adPositions = new ArrayList<>();

    /**
     * Attaches an empty Bundle as arguments.
     */
    public static VideoListFragment newInstance() {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videolist_list;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isFirstShow) {
            if (hidden) {
                NiuDataUtils.pageViewEnd("see_video_list_page", "see_video_list_page_view_page", "看看页面浏览");
            } else {
                // Only inside MainActivity does showing the page show the guide and fetch the
                // red-packet config when none is cached; VideoListActivity shows the guide from
                // onRedPacketConfigLoaded instead.
                if (getActivity() instanceof MainActivity) {
                    showRedPacketGuide();
                    if (AppApplication.getInstance().getRedPacketConfig().getData() == null) {
                        mPresenter.loadRedPacketConfig();
                    }
                }
                NiuDataUtils.pageViewStart("see_video_list_page", "see_video_list_page_view_page", "看看页面浏览");
            }
        }
    }

    private void showRedPacketGuide() {
        RedPacketConfig config = AppApplication.getInstance().getRedPacketConfig();
        // Nothing is shown unless the cached config, its data and a switch value of "1" are all
        // present.
        if (config != null && config.getData() != null && "1".equals(config.getData().getRedPacketSwitch())) {
            com.app.hubert.guide.b_2.a(this).a("grid_view_guide").a(false).a(new b() {
                @Override
                public void a(com.app.hubert.guide.core.b controller) {
                }

                @Override
                public void b(com.app.hubert.guide.core.b controller) {
                }
            }).a(com.app.hubert.guide.model.a_2.a()
                    .a(R.layout.layout_guide_video_list, new int[0])
                    .a(true))
                    .b();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isFirstShow = false;
        if (nativeAds != null) {
            for (NativeUnifiedADData ad : nativeAds) {
                ad.resume();
            }
        }
    }

    @Override
    protected void initView() {
        // Status-bar top padding is used only inside MainActivity; netError drops it to 0 and a
        // successful load restores it.
        if (getActivity() instanceof MainActivity) {
            int statusBarHeight = DeviceUtils.getStatusBarHeight();
            view_root.setPadding(0, statusBarHeight, 0, 0);
        }
        GridLayoutManager gridManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridManager);
        adapter = new CoverAdapter(displayList, mContext, this);
        recyclerView.setAdapter(adapter);

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout)); // 刷新
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout)); // 加载更多
        // 列表事件
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast works because GridLayoutManager extends LinearLayoutManager; positions
                // are indexes into displayList, so ad cells count too.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 滑动停止
                    lastVisiblePosition = manager.findLastVisibleItemPosition();
                    firstVisiblePosition = manager.findFirstVisibleItemPosition();
                    int itemCount = manager.getItemCount();
                    // E.g. with 40 items, stopping with item 31 last visible gives 41 > 40, so the
                    // next page loads. isLoading blocks repeat requests until onVideoListLoaded
                    // or netError clears it.
                    if (lastVisiblePosition + 10 > itemCount && !isLoading) { // 距离底部10条时，加载更多
                        isLoading = true;
                        refreshing = false;
                        requestVideos();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A positive dy sets the adapter's full-screen flag, and any other scroll,
                // including dy 0, clears it.
                if (dy > 0) {
                    adapter.setFullScreen(true);
                } else {
                    adapter.setFullScreen(false);
                }
            }
        });

        // Fetched on every view creation, apart from the cached-config check in onHiddenChanged.
        mPresenter.loadRedPacketConfig();

        // adStartPosition starts at 0, so after this it is -1, and insertAds picks slots where i +
        // 1 is a multiple of adInterval.
        adStartPosition--;
        if (AppApplication.getInstance().getAdsConfig() != null) {
            HashMap<String, AdsConfigBean.DataBean> data = AppApplication.getInstance().getAdsConfig().getData();
            if (data != null) {
                AdsConfigBean.DataBean configBean = data.get("5");
                // Config entry "5" may override the default interval of 5; the value must parse as
                // an int or Integer.parseInt throws, and 0 turns ad insertion off.
                if (configBean != null && !TextUtils.isEmpty(configBean.getKankanAdIntervalNumber())) {
                    adInterval = Integer.parseInt(configBean.getKankanAdIntervalNumber());
                }
            }
        }
    }

    /**
     * 刷新
     *
     * @param refreshLayout 刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        refreshVideos();
    }

    /**
     * 加载
     *
     * @param refreshLayout 刷新
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        // The load-more footer is closed after 1000 ms whatever the response does.
        mRefreshLayout.finishLoadMore(1000);
        refreshing = false;
        requestVideos();
    }

    /**
     * 懒加载时请求
     */
    @Override
    protected void LazyLoading() {
        requestVideos();
    }

    /**
     * 请求视频列表
     */
    private void requestVideos() {
        // On a refresh the old list is still present here, since it is cleared only when the
        // page-1 response arrives, so its last id is still sent.
        String videoId = videoList.size() > 0 ? videoList.get(videoList.size() - 1).getVideoId() : "";
        mPresenter.loadVideoListPage(videoId, page, pageSize);
    }

    /**
     * 刷新视频
     */
    public void refreshVideos() {
        // Public entry point: returns quietly if called before the view and presenter are set up.
        if (mRefreshLayout == null || mPresenter == null) {
            return;
        }
        // When CommonUtils.isFastOperate(1500) reports a repeat, only the spinner is closed and no
        // request is sent.
        if (CommonUtils.isFastOperate(1500)) {
            mRefreshLayout.finishRefresh(1000);
        } else {
            // Resetting page to 1 makes onVideoListLoaded rebuild the lists instead of appending.
            page = 1;
            refreshing = true;
            requestVideos();
        }
    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.injectVideoListFragment(this);
    }

    @Override
    public void netError() {
        // Clearing isLoading lets the next scroll near the end try again.
        isLoading = false;
        if (getActivity() != null && !getActivity().isFinishing() && ll_no_network != null) {
            ll_no_network.setVisibility(View.VISIBLE);
            if (getActivity() instanceof MainActivity) {
                // The no-network panel fills the screen without the status-bar padding.
                view_root.setPadding(0, 0, 0, 0);
            }
        }
        if (getActivity() != null && mRefreshLayout != null && !getActivity().isFinishing()) {
            mRefreshLayout.finishRefresh(1000);
        }
    }

    @Override
    public void onVideoListLoaded(VideoListBean responseBean, int requestPage) {
        if (getActivity() != null && mRefreshLayout != null && !getActivity().isFinishing()) {
            mRefreshLayout.finishRefresh(1000);
        }
        // Drops a response for the page just applied, except page 1: after page 2 is applied page
        // is 3, so a late repeat of page 2 (2 == 3 - 1) is ignored, while a page-1 response is
        // always taken.
        if (requestPage != page - 1 || requestPage == 1) {
            if (getActivity() != null && ll_no_network != null && !getActivity().isFinishing()) {
                ll_no_network.setVisibility(View.GONE);
                int statusBarHeight;
                if (getActivity() instanceof MainActivity) {
                    statusBarHeight = DeviceUtils.getStatusBarHeight();
                    view_root.setPadding(0, statusBarHeight, 0, 0);
                }
                if (page == 1) {
                    //重新请求数据时，列表已有数据则丢弃上次插入的视频，避免出现重复
                    if (displayList.size() > 0) {
                        if (insertedVideo != null) {
                            insertedVideo = null;
                        }
                    }
                    videoList.clear();
                    displayList.clear();
                    //插入的视频放在首位
                    if (insertedVideo != null) {
                        videoList.add(insertedVideo);
                        displayList.add(insertedVideo);
                    }
                }
                // start is the first new index; on page 1 it stays 0 because the whole list is
                // redrawn.
                int start = 0;
                if (page > 1) {
                    start = displayList.size();
                }
                // Null data adds no videos but page still advances below, so the next request asks
                // for the following page.
                if (responseBean.getData() != null) {
                    cdn = responseBean.getData().getCdn();
                    videoList.addAll(responseBean.getData().getList());
                    displayList.addAll(responseBean.getData().getList());
                    adapter.setChannel(cdn);
                }
                // Ads go only among the videos just appended, and only when slot "5" has a code
                // id.
                if (!TextUtils.isEmpty(ADUtils.getCodeId("5")) && responseBean.getData() != null) {
                    insertAds(displayList, responseBean.getData().getList(), adStartPosition, adInterval);
                }
                // count covers the new videos plus placeholders that insertAds added right away;
                // ads from the first source arrive later and notify their own insertion.
                int count = displayList.size() - start;
                if (page == 1) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(start, count);
                }
                if (page == 1) {
                    recyclerView.scrollToPosition(0);
                }
                // page always names the next page to request and is what the guard above compares
                // against.
                page++;
            }
            // Reset only for responses that pass the guard.
            isLoading = false;
        }
    }

    /**
     * 插入广告
     *
     * @param displayList     显示列表
     * @param videoList       新的视频数据
     * @param adStartPosition 起始位置
     * @param adInterval      间隔位置
     */
    public void insertAds(List<Object> displayList, List<VideoListBean.DataBean.ListBean> videoList, int adStartPosition, int adInterval) {
        // An interval of 0 skips ads entirely and also avoids a modulo by zero below.
        if (adInterval == 0){
            return;
        }
        // adPositions holds only this batch's placeholder indexes.
        adPositions.clear();
        // Source 1 requests one ad per slot and inserts each as it arrives; source 2 reserves
        // placeholder cells now and fills them from one batch request; any other value inserts
        // nothing.
        int adSource = ADUtils.getAdSource("5");
        if (1 == adSource) {
            loadPangolinAds(displayList, videoList, adStartPosition, adInterval);
        } else if(2 == adSource) {
            //新数据的数量
            int newCount = videoList.size();
            // 插入占位后列表变长，循环上限随之增加
            for (int i = displayList.size() - newCount; i < displayList.size(); i++) {
                // Example with adStartPosition -1, interval 5 and 20 new videos on an empty list:
                // placeholders go in at 4, 9, 14 and 19, each shifting later cells down by one, so
                // four videos sit between ad cells.
                if (i == adStartPosition
                        || i > adStartPosition && (i - adStartPosition) % adInterval == 0) {
                    // A plain Object marks the slot until loadDrawAds swaps in an ad or removes
                    // it.
                    displayList.add(i, new Object());
                    adPositions.add(i);
                }
            }
            loadDrawAds();
        }
    }

    /**
     * 加载广点通信息流广告
     */
    private void loadDrawAds() {
        String codeId = ADUtils.getCodeId("5");
        if (TextUtils.isEmpty(codeId)) {
            return;
        }
        // This batch's slots: a later batch clears and refills the field before this answer comes.
        final List<Integer> adPositions = new ArrayList<>(this.adPositions);
        // Asks for one more ad than there are slots.
        YLHAdUtils.getInstance().loadDrawAd(adPositions.size() + 1, codeId, getActivity(), new YLHAdUtils.NativeUnifiedADDataLisener() {
            @Override
            public void getData(List<NativeUnifiedADData> data) {

                // Every delivered ad is kept for resume and destroy, including ones that get no
                // slot.
                nativeAds.addAll(data);
                for (int i = 0; i < adPositions.size(); i++) {
                    Integer adIndex = adPositions.get(i);
                    // Filling stops at the first slot with no ad left or lying past the list end;
                    // later placeholders stay plain Objects.
                    if (i >= data.size() || adIndex >= displayList.size()) {
                        return;
                    }
                    displayList.set(adIndex, data.get(i));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error() {
                // Going from the last slot backwards keeps the earlier indexes valid; intValue()
                // selects remove(int) rather than remove(Object), which would look for an equal
                // Integer.
                for (int j = adPositions.size() - 1; j >= 0; j--) {
                    Integer adIndex = adPositions.get(j);
                    if (adIndex < displayList.size()) {
                        displayList.remove(adIndex.intValue());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 加载穿山甲draw信息流广告
     */
    private void loadPangolinAds(List<Object> displayList, List<VideoListBean.DataBean.ListBean> videoList, int adStartPosition, int adInterval) {
        final String codeId = ADUtils.getCodeId("5");
        if (TextUtils.isEmpty(codeId)) {
            return;
        }
        //新数据的数量
        int newCount = videoList.size();
        // Nothing is inserted inside this loop, so slots are computed over the new videos alone;
        // each ad that arrives is added at its slot and shifts the cells after it.
        for (int i = displayList.size() - newCount; i < displayList.size(); i++) {
            if (i == adStartPosition
                    || i > adStartPosition && (i - adStartPosition) % adInterval == 0) {
                final int adPosition = i;
                // One request per slot, each remembering its own index.
                PangolinAdUtils.loadDrawAd(i, codeId, getActivity(), new PangolinAdUtils.DrawAdLisener() {
                    @Override
                    public void getData(TTDrawFeedAd data) {
                        // A refresh since the request may have left the list shorter than the slot.
                        if (data == null || adPosition > VideoListFragment.this.displayList.size()) {
                            return;
                        }

                        VideoListFragment.this.displayList.add(adPosition, data);
                        //刷新广告位的显示
                        adapter.notifyItemInserted(adPosition);
                    }

                    @Override
                    public void error() {

                    }
                });
            }
        }
    }

    /**
     * 点击事件回调
     *
     * @param videoId 视频ID
     */
    @Override
    public void onVideoClicked(String videoId) {
        // Searches videoList, not displayList, so ad cells never match; only the first video with
        // the id is opened.
        for (int i = 0; i < videoList.size(); i++) {
            VideoListBean.DataBean.ListBean videoData = videoList.get(i);
            if (videoId.equals(videoData.getVideoId())) {
                NiuDataUtils.video_play(videoData.getVideoId(), videoData.getTitle());
                // The details screen gets ADUtils.getBetweenList(videoList, i, 20), the clicked
                // video's position in that list, cdn and the next page number.
                List<VideoListBean.DataBean.ListBean> videos = ADUtils.getBetweenList(videoList, i, 20);
                int position = ADUtils.getListPosition(videos, videoData);
                VideoDetailsActivity.start(mContext, cdn, videos, position, page, false);
                break;
            }
        }
    }

    /**
     * 插入视频回调
     *
     * @param videoData 插入的视频
     */
    @Override
    public void onVideoInserted(VideoListBean.DataBean.ListBean videoData) {
        // With an empty list the video is only stored, and the next page-1 load puts it first;
        // with a non-empty list it is shown at once, and the next page-1 load drops it.
        insertedVideo = videoData;
        if (videoList.size() > 0) {
            videoList.add(0, videoData);
            displayList.add(0, videoData);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRedPacketConfigLoaded(RedPacketConfig config) {
        // Cached app-wide, where onHiddenChanged and showRedPacketGuide read it.
        AppApplication.getInstance().setRedPacketConfig(config);
        if (getActivity() instanceof VideoListActivity) {
            showRedPacketGuide();
        }
    }

    /**
     * 列表中存在该视频时刷新列表
     *
     * @param videoData 视频数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVideoData(final VideoListBean.DataBean.ListBean videoData) {
        // Redraws the whole list once if the video id is loaded; a change to a video not in the
        // list is ignored.
        for (int i = 0; i < videoList.size(); i++) {
            VideoListBean.DataBean.ListBean videosBean = videoList.get(i);
            if (videoData.getVideoId().equals(videosBean.getVideoId())) {
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dblclickRefresh() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @OnClick({R.id.no_network_tv})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped by DeviceUtils.isFastDoubleClick.
        if (DeviceUtils.isFastDoubleClick()) {
            return;
        }

        // Retry sends the current page again, which is the one that failed, since page advances
        // only on success.
        if (view.getId() == R.id.no_network_tv) {
            // 重试
            requestVideos();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops EventBus delivery to updateVideoData and destroys every ad in nativeAds before the
        // base class tears the view down.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (nativeAds != null) {
            for (NativeUnifiedADData ad : nativeAds) {
                ad.destroy();
            }
        }
        super.onDestroyView();
    }
}
