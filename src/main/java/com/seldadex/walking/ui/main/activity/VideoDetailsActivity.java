/*
 * Shows a vertically paged, full-screen video feed that opens at the tapped video from a list
 * passed in the Intent, mixes ad entries into it and loads further pages through the presenter.
 * One IjkVideoView is moved into whichever page the ViewPagerLayoutManager selects. dataList is
 * the shared list the FeedAdapter renders, and it holds video beans, ad objects and placeholders.
 * The TikTokController's playback callbacks drive a red-packet countdown through ReadTimerManager
 * and a ten-second play report. Presenter callbacks such as showRedPacketId and onRedPacketReady
 * return the packet id, amount and exhaustion flag. initView must run first, because it builds the
 * player, adapter and list that every page callback uses.
 */
package com.seldadex.walking.ui.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.b_2;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.seldadex.walking.R;
import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.app.di.ActivityComponent;
import com.seldadex.walking.base.BaseActivity;
import com.seldadex.walking.ui.main.contract.VideoDetailsView;
import com.seldadex.walking.ui.main.bean.AdsConfigBean;
import com.seldadex.walking.ui.main.bean.RedPacageID;
import com.seldadex.walking.ui.main.bean.RedPacketConfig;
import com.seldadex.walking.ui.main.bean.VideoDetailBean;
import com.seldadex.walking.ui.main.bean.VideoListBean;
import com.seldadex.walking.ui.main.fragment.FeedAdapter;
import com.seldadex.walking.ui.main.listener.FeedEventListener;
import com.seldadex.walking.ui.main.presenter.VideoDetailsPresenter;
import com.seldadex.walking.utils.ADUtils;
import com.seldadex.walking.utils.AndroidUtil;
import com.seldadex.walking.utils.DeviceUtils;
import com.seldadex.walking.utils.HttpProxyCacheUtil;
import com.seldadex.walking.utils.ImageUtil;
import com.seldadex.walking.utils.MyToaste;
import com.seldadex.walking.utils.NetWorkUtils;
import com.seldadex.walking.utils.PangolinAdUtils;
import com.seldadex.walking.utils.ReadTimerManager;
import com.seldadex.walking.utils.TikTokController;
import com.seldadex.walking.utils.YLHAdUtils;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;
import com.seldadex.walking.utils.tikTok.OnViewPagerListener;
import com.seldadex.walking.utils.tikTok.ViewPagerLayoutManager;
import com.seldadex.walking.widget.statusbarcompat.StatusBarCompat;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

//视频播放页
public class VideoDetailsActivity extends BaseActivity<VideoDetailsPresenter> implements VideoDetailsView,
        ReadTimerManager.AnimationEndCallback, FeedEventListener {

    private static final String TAG = "DiscoveryFragment";
    @BindView(R.id.discoveryList)
    RecyclerView recyclerView;
    @BindView(R.id.no_network_ll)
    LinearLayout ll_no_network;
    private FeedAdapter videoAdapter;
    private IjkVideoView videoView;
    private TikTokController controller;
    private ViewPagerLayoutManager layoutManager;
    /**
     * Rendered by the adapter in this order; indices into it are adapter positions, so every
     * insert or removal must be followed by the matching notify call.
     */
    private List<Object> dataList = new ArrayList<>();
    /**
     * Adapter position of the selected page. It can point at an ad, unlike playIndex.
     */
    private int currentPosition;
    private int pageNum;
    /**
     * Set while a page request is in flight; cleared by showVideoList on a non-empty page and by
     * netError.
     */
    private boolean loadingMore;
    private int pageSize = 20;
    /**
     * Id of the last video received, sent as the paging cursor to loadVideoList.
     */
    private String lastVideoId = "";
    private int listType;
    private String tagNumber;
    private String tagName;
    private boolean isThree;
    @Inject
    ImplPreferencesHelper preferencesHelper;
    boolean canGoBack = true;
    /**
     * initView lowers this to -1, so with the interval formula in addAds the first ad lands at
     * index interval - 1.
     */
    public int adStartIndex = 0;//广告起始下标
    /**
     * Replaced in initView by the configured interval for ad slot "6" when one is set; zero
     * disables ads in addAds.
     */
    public int adInterval = 5;//广告间隔
    LinearLayout timerLayout;
    int initialPosition = 0;
    boolean isPaused = false;
    /**
     * Ensures the play timer starts once per page; cleared in onPageRelease.
     */
    boolean reported = false;

    /**
     * Adapter position of the video last handed to the player; always a video bean, never an ad.
     */
    private int playIndex;
    /**
     * Indices of the placeholders inserted for the native-ad source, filled in order when ads
     * arrive.
     */
    private List<Integer> adPositions = new ArrayList<>();
    private List<NativeUnifiedADData> nativeAds = new ArrayList<>();

    String cdn = "";
    String redPacketId = "";
    String redPacketAmount = "";
    /**
     * Defaults to "true", which blocks every red-packet animation until showRedPacketId supplies
     * another value.
     */
    String redPacketExceeds = "true";
    private ReadTimerManager readTimerManager;
    Timer timer;

    /**
     * Opens the feed with no tag values; newTag is stored as the isThree extra.
     */
    public static void start(Context context, String cdn, List<VideoListBean.DataBean.ListBean> videoList, int position, int pageNum, boolean newTag) {
        context.startActivity(buildIntent(context, cdn, videoList, position, pageNum, "", "", newTag));
    }

    /**
     * The list travels as a Serializable extra, so the caller's list must be a serializable List
     * implementation such as ArrayList.
     */
    private static Intent buildIntent(Context context, String cdn, List<VideoListBean.DataBean.ListBean> videoList,
                                      int position, int pageNum, String tagNumber, String tagName, boolean isThree) {
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtra("videoList", (Serializable) videoList);
        intent.putExtra("pageNum", pageNum);
        intent.putExtra("cdn", cdn);
        intent.putExtra("position", position);
        intent.putExtra("tagNumber", tagNumber);
        intent.putExtra("tagName", tagName);
        intent.putExtra("isThree", isThree);
        return intent;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarCompat.translucentStatusBarForImage(this, true, false);
    }

    /**
     * Shows the guide layout view_guide_set2 only when the red-packet switch is "1"; its callbacks
     * do nothing.
     */
    private void showRedPacketGuide() {
        final RedPacketConfig redPacketConfig = AppApplication.getInstance().getRedPacketConfig();
        if (redPacketConfig != null && redPacketConfig.getData() != null) {
            if ("1".equals(redPacketConfig.getData().getRedPacketSwitch())) {
                b_2.a(this)
                        .a("grid_view_guide2")
                        .a(false)
                        .a(new com.app.hubert.guide.a.b() {
                            @Override
                            public void a(com.app.hubert.guide.core.b controller) {

                            }

                            @Override
                            public void b(com.app.hubert.guide.core.b controller) {

                            }
                        })
                        .a(com.app.hubert.guide.model.a_2.a().a(R.layout.view_guide_set2, new int[]{})
                                .a(true)
                                .a(new com.app.hubert.guide.a.d() {
                                    @Override
                                    public void a(View view, com.app.hubert.guide.core.b controller) {

                                    }
                                })).b();
            }
        }
    }

    @Override
    protected void initView() {
        final Intent intent = getIntent();
        if (getIntent() == null) {
            return;
        }
        // Run once per creation; a second call would shift every ad position down by one more.
        adStartIndex -= 1;
        //定时器
        timerLayout = findViewById(R.id.timer_ll);
        // The red-packet timer exists only for a logged-in customer with the switch on, so
        // readTimerManager stays null otherwise and later code checks for that.
        if (!TextUtils.isEmpty(preferencesHelper.getCustomerId())) {
            RedPacketConfig redPacketConfig = AppApplication.getInstance().getRedPacketConfig();
            if (redPacketConfig != null && redPacketConfig.getData() != null) {
                if ("1".equals(redPacketConfig.getData().getRedPacketSwitch())) {
                    readTimerManager = ReadTimerManager.getInstance();
                    readTimerManager.init(this, timerLayout);
                    readTimerManager.setAnimationEndCallback(this);//监听红包领取完成
                }
            }
        }
        showRedPacketGuide();
        initExtra();
        mPresenter.loadRedPacket();
        // listType is read from an extra that start never puts, so through start it is always 1.
        pageNum = intent.getIntExtra("pageNum", 1);
        listType = intent.getIntExtra("listType", 1);
        currentPosition = intent.getIntExtra("position", 0);
        initialPosition = intent.getIntExtra("position", 0);
        tagNumber = intent.getStringExtra("tagNumber");
        tagName = intent.getStringExtra("tagName");
        isThree = intent.getBooleanExtra("isThree", false);
        cdn = intent.getStringExtra("cdn");
        List<VideoListBean.DataBean.ListBean> videoList =
                (ArrayList<VideoListBean.DataBean.ListBean>) getIntent().getSerializableExtra("videoList");
        if (videoList != null) {
            // The last passed video becomes the cursor for the next page request.
            lastVideoId = videoList.get(videoList.size() - 1).getVideoId();
            dataList.addAll(videoList);
        }
        // 广告间隔

        HashMap<String, AdsConfigBean.DataBean> adConfigMap = AppApplication.getInstance().getAdsConfig().getData();
        if (adConfigMap != null) {
            AdsConfigBean.DataBean configBean = adConfigMap.get("6");
            if (configBean != null) {
                if (!TextUtils.isEmpty(configBean.getKankanAdIntervalNumber())) {
                    adInterval = Integer.parseInt(configBean.getKankanAdIntervalNumber());
                }
            }
        }
        // Ads are mixed in only when slot "6" has a code id; otherwise dataList holds only videos.
        if (!TextUtils.isEmpty(ADUtils.getCodeId("6"))) {
            addAds(dataList, videoList, adStartIndex, adInterval);
        }

        for (int i = 1; i < dataList.size(); i++) {
            if (dataList.get(i) instanceof VideoListBean.DataBean.ListBean) {
                if (((VideoListBean.DataBean.ListBean) dataList.get(i)).getVideoId()
                        .equals(videoList.get(currentPosition).getVideoId())) {
                    currentPosition = i;
                    playIndex = i;
                    break;
                }
            }
        }

        // This single player and controller are shared by every page; playVideo moves the player
        // between page containers.
        videoView = new IjkVideoView(mContext);
        videoView.setLooping(true);
        controller = new TikTokController(mContext);
        videoView.setVideoController(controller);
        videoView.setPlayOnMobileNetwork(true);
        videoView.setScreenScale(5);//视频显示充满父容器

        // Every non-playing state cancels the red-packet animation, so the countdown only runs
        // while a video is actually playing.
        controller.setStartPlayCallback(new TikTokController.StartPlayCallback() {
            @Override
            public void playing() {
                ll_no_network.setVisibility(View.GONE);
                isPaused = false;
                // For a logged-in customer, each playing event can start or restart the red-packet
                // animation; the play timer starts once per page because of reported.
                if (!TextUtils.isEmpty(preferencesHelper.getCustomerId())) {
                    checkRedPacket();
                }
                if (TextUtils.isEmpty(AndroidUtil.getCustomerId())) {
                    //未登录状态
                } else {
                    if (!reported) {
                        startPlayTimer();
                        reported = true;
                    }
                }
            }

            @Override
            public void notNetWork() {
                ll_no_network.setVisibility(View.VISIBLE);
                ReadTimerManager.getInstance().cancelAnimal();
            }

            @Override
            public void playError() {
                ReadTimerManager.getInstance().cancelAnimal();
            }

            @Override
            public void pause() {
                ReadTimerManager.getInstance().cancelAnimal();
                isPaused = true;
            }

            @Override
            public void preparing() {
                ReadTimerManager.getInstance().cancelAnimal();
            }

            @Override
            public void completed() {
                ReadTimerManager.getInstance().cancelAnimal();
            }
        });
        videoAdapter = new FeedAdapter(mContext, videoView, dataList, this, listType);
        videoAdapter.setChannel(cdn);
        layoutManager = new ViewPagerLayoutManager(mContext, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(videoAdapter);
        // Jumps to the tapped video; onInitComplete then plays it once the layout manager has laid
        // out the first page.
        recyclerView.scrollToPosition(currentPosition);
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                //播放第一条视频
                if (!NetWorkUtils.isNetConnected()) {
                    ll_no_network.setVisibility(View.VISIBLE);
                    return;
                } else {
                    ll_no_network.setVisibility(View.GONE);
                }
                // A failure from the cast or from playback is printed and the page stays without
                // playback.
                try {
                    playVideo((VideoListBean.DataBean.ListBean) dataList.get(playIndex));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                slidesViewed++;
                reported = false;
                isPaused = false;
                if (currentPosition == position) {
                    controller.pause_iv.setVisibility(View.GONE);
                    videoView.release();
                }
                controller.getThumb().setVisibility(View.GONE);
            }

            @Override
            public void onPageSelected(final int position, boolean isBottom) {
                // The previous page's play timer is cancelled before anything else, even on a
                // reselection, so it never reports while a different page is shown.
                if (timer != null) {
                    timer.cancel();
                }
                // Reselecting the current page keeps playback as it is.
                if (currentPosition == position) return;
                if (!NetWorkUtils.isNetConnected()) {
                    ll_no_network.setVisibility(View.VISIBLE);
                    return;
                } else {
                    ll_no_network.setVisibility(View.GONE);
                }
                final Object itemData = dataList.get(position);
                if (dataList.get(position) instanceof VideoListBean.DataBean.ListBean) {
                    final VideoListBean.DataBean.ListBean item = (VideoListBean.DataBean.ListBean) itemData;
                    currentPosition = position;
                    playVideo(item);
                    playIndex = position;

                    // Prefetches when fewer than 5 items lie at or after this one: with 20 items,
                    // position 16 leaves 4 and triggers. Selections while that page is loading
                    // request nothing, so each page advances pageNum by one.
                    if (dataList.size() - position < 5 && !loadingMore) {
                        pageNum++;
                        loadMoreVideos();
                    }
                } else {
                    currentPosition = position;
                    RedPacketConfig redPacketConfig = AppApplication.getInstance().getRedPacketConfig();
                    if (redPacketConfig != null && redPacketConfig.getData() != null) {
                        if ("1".equals(redPacketConfig.getData().getRedPacketSwitch())) {
                            if (!TextUtils.equals("true", redPacketExceeds)) {
                                String slideCount = redPacketConfig.getData().getSlideCount();
                                // A missing slide count or timer skips the animation for this
                                // page.
                                if (TextUtils.isEmpty(slideCount) || readTimerManager == null) return;
                                int slide = Integer.parseInt(slideCount);
                                //非第一次滑，手动拉出之后
                                if (!readTimerManager.totalAnimationStart()) {
                                    startRedPacketAnim();
                                }
                                //滑动N次后重新拉起
                                if (slidesViewed >= slide && readTimerManager.totalAnimationStart()) {
                                    startRedPacketAnim();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public void addAds(List<Object> data, List<VideoListBean.DataBean.ListBean> videoList, int adStartIndex,
                       int interval) {
        if (interval == 0) return;
        adPositions.clear();
        int adSource = ADUtils.getAdSource("6");
        if (1 == adSource) {
            loadPangolinAds(data, videoList, adStartIndex, interval);
        } else if (2 == adSource) {
            // Each placeholder is inserted at once, so the caller's notifyItemRangeInserted also
            // counts these entries.
            for (int i = data.size() - videoList.size(); i < data.size(); i++) {
                if (i == adStartIndex || (i > adStartIndex && ((i - adStartIndex) % interval) == 0)) {
                    data.add(i, new Object());
                    adPositions.add(i);
                }
            }
            loadNativeAds();
        }
    }

    /**
     * Requests one more ad than there are placeholders and keeps every returned ad in nativeAds
     * for resume and destroy calls.
     */
    private void loadNativeAds() {
        String codeId = ADUtils.getCodeId("6");
        YLHAdUtils.getInstance().loadDrawNativeAd(adPositions.size() + 1, codeId, getHostActivity(), new YLHAdUtils.NativeUnifiedADDataLisener() {

            @Override
            public void getData(List<NativeUnifiedADData> datas) {
                nativeAds.addAll(datas);
                // Fills placeholders in order until ads run out; any placeholder beyond the
                // returned count stays a plain Object.
                for (int i = 0; i < adPositions.size(); i++) {
                    if (i >= datas.size()) {
                        break;
                    }
                    Integer position = adPositions.get(i);
                    NativeUnifiedADData nativeUnifiedADData = datas.get(i);
                    dataList.set(position, nativeUnifiedADData);
                }
                videoAdapter.notifyDataSetChanged();
            }

            @Override
            public void error() {
                // On failure, the entries at the placeholder indices are removed from the highest
                // index down, so earlier indices stay valid while later ones go.
                for (int i = adPositions.size() - 1; i >= 0; i--) {
                    Integer position = adPositions.get(i);
                    if (position < dataList.size() && dataList.get(position) instanceof Object) {
                        dataList.remove(position.intValue());
                    }
                }
                videoAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadPangolinAds(List<Object> data, List<VideoListBean.DataBean.ListBean> videoList, int adStartIndex,
                                 int interval) {
        String codeId = ADUtils.getCodeId("6");
        if (TextUtils.isEmpty(codeId)) {
            return;
        }
        for (int i = data.size() - videoList.size(); i < data.size(); i++) {
            if (i == adStartIndex || (i > adStartIndex && ((i - adStartIndex) % interval) == 0)) {
                Log.e("finalI", "" + i);
                final int adIndex = i;
                PangolinAdUtils.loadDrawNativeAd(i, codeId, this, new PangolinAdUtils.DrawNativeAdLisener() {

                    @Override
                    public void getData(List<TTDrawFeedAd> ads) {
                        if (ads != null && !ads.isEmpty()) {
                            if (ads != null) {
                                TTDrawFeedAd drawFeedAd = ads.get(0);
                                // Only the first returned ad is used; it may not interrupt video
                                // playback.
                                drawFeedAd.setActivityForDownloadApp(VideoDetailsActivity.this);
                                drawFeedAd.setCanInterruptVideoPlay(false);
                                dataList.add(adIndex, drawFeedAd);

                                videoAdapter.notifyItemInserted(adIndex);
                            }
                        }
                    }

                    @Override
                    public void error() {

                    }
                });
            }
        }
    }

    /**
     * Reports a play once a sample video (isSample == 1) has played ten unpaused seconds. Ticks
     * run every second from 0, and playSeconds starts at 0, so the report fires on the tick where
     * the count has reached 10, about ten seconds in.
     */
    private void startPlayTimer() {
        final Object itemData = dataList.get(playIndex);
        if (itemData instanceof VideoListBean.DataBean.ListBean) {
            timer = new Timer();
            playSeconds = 0;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (itemData == null || videoView == null) {
                        if (timer != null) {
                            timer.cancel();
                        }
                        return;
                    }
                    if (itemData instanceof VideoListBean.DataBean.ListBean) {
                        VideoListBean.DataBean.ListBean item = (VideoListBean.DataBean.ListBean) itemData;
                        // While paused, playSeconds holds its value, so the ten seconds count only
                        // playing time.
                        if (videoView.isPlaying() && item != null && item.getIsSample() == 1) {
                            if (playSeconds == 10) {
                                // The timer thread cannot use the presenter or the list, so the
                                // report is handed to the main-thread handler.
                                timer.cancel();
                                Message message = new Message();
                                message.what = 0;
                                handler.sendMessage(message);
                            }
                        }
                        if (!isPaused) {
                            playSeconds++;
                        }
                    }
                }
            }, 0, 1000);
        }
    }

    int playSeconds = 0;
    /**
     * Runs on the main thread and reports the item at playIndex as it stands when the message is
     * handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                final Object itemData = dataList.get(playIndex);
                if (itemData instanceof VideoListBean.DataBean.ListBean) {
                    VideoListBean.DataBean.ListBean item = (VideoListBean.DataBean.ListBean) itemData;
                    mPresenter.reportVideoPlay(item);
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Pages released since the last packet was loaded or the count was reset; compared with the
     * configured slide count.
     */
    int slidesViewed = 0;

    /**
     * Called on each playing event. The first visit to video always starts the animation and
     * clears the flag. Later visits start it if the overall animation isn't running, or again once
     * slidesViewed reaches the slide count. Example: with count 3, the third released page allows
     * a restart.
     */
    private void checkRedPacket() {
        RedPacketConfig redPacketConfig = AppApplication.getInstance().getRedPacketConfig();
        if (redPacketConfig != null && redPacketConfig.getData() != null) {
            if ("1".equals(redPacketConfig.getData().getRedPacketSwitch())) {
                if (!TextUtils.equals("true", redPacketExceeds)) {
                    String slideCount = redPacketConfig.getData().getSlideCount();
                    if (TextUtils.isEmpty(slideCount)) return;
                    if (preferencesHelper.getFristToVideo()) {
                        startRedPacketAnim();
                        preferencesHelper.setFristToVideo(false);
                    } else {
                        int slide = Integer.parseInt(slideCount);
                        if (readTimerManager != null) {
                            //非第一次滑，手动拉出之后
                            if (!readTimerManager.totalAnimationStart()) {
                                startRedPacketAnim();
                            }
                            //滑动N次后重新拉起
                            if (slidesViewed >= slide && readTimerManager.totalAnimationStart()) {
                                startRedPacketAnim();
                            }
                        }
                    }
                }
            }
        }
    }

    private void startRedPacketAnim() {
        ReadTimerManager timerManager = ReadTimerManager.getInstance();
        RedPacketConfig redPacketConfig = AppApplication.getInstance().getRedPacketConfig();
        if (redPacketConfig != null && redPacketConfig.getData() != null) {
            if ("1".equals(redPacketConfig.getData().getRedPacketSwitch())) {
                if (!TextUtils.equals("true", redPacketExceeds)) {
                    // The configured expiry is in seconds and is converted to milliseconds. When
                    // one circle finishes, the packet is claimed with the current id and secret,
                    // unless the id was cleared by onRedPacketReady.
                    timerManager.startAnimByVideo(redPacketConfig.getData().getExpire() * 1000, new ReadTimerManager.CircleFinishCallback() {
                        @Override
                        public void oneCircleFinish() {
                            RedPacketConfig redPacketConfig = AppApplication.getInstance().getRedPacketConfig();
                            if (TextUtils.isEmpty(redPacketId)) return;
                            if (redPacketConfig.getData() == null) return;
                            mPresenter.receiveRedPacket(redPacketId, redPacketConfig.getData().getSecret());
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (canGoBack) {
            super.onBackPressed();
        }
    }

    /**
     * Uses the first attached child of the RecyclerView as the page to play in, and returns if it
     * has no container. The player is taken out of its old FrameLayout first, because a view can
     * have only one parent.
     */
    private void playVideo(final VideoListBean.DataBean.ListBean item) {
        FrameLayout parent = recyclerView.getChildAt(0).findViewById(R.id.container);
        if (parent == null) return;
        controller.getThumb().setVisibility(View.VISIBLE);
        // Cover and video URLs that don't begin with "http" are treated as paths under cdn, joined
        // with a slash.
        if (!TextUtils.isEmpty(item.getCoverImage())) {
            if (item.getCoverImage().indexOf("http") == 0) {
                ImageUtil.display(ImageUtil.resizeImageUrl(item.getCoverImage(), 720), controller.getThumb(), 0);
            } else {
                ImageUtil.display(cdn + "/" + ImageUtil.resizeImageUrl(item.getCoverImage(), 720), controller.getThumb(), 0);
            }
        }
        ViewParent vp = videoView.getParent();
        if (vp instanceof FrameLayout) {
            ((FrameLayout) vp).removeView(videoView);
        }
        parent.addView(videoView);
        String videoUrl = item.getUrl();
        if (!TextUtils.isEmpty(videoUrl) && videoUrl.indexOf("http") != 0) {
            videoUrl = cdn + "/" + item.getUrl();
        }
        // The proxy from HttpProxyCacheUtil converts the URL, and the player is given the URL it
        // returns.
        String proxyUrl = HttpProxyCacheUtil.getInstance().getProxy().a(videoUrl);
        videoView.setUrl(proxyUrl);
        videoView.setScreenScale(5);//视频显示充满父容器
        videoView.start();
    }

    private void loadMoreVideos() {
        // The flag is set before the request so page selections made while it is in flight trigger
        // no duplicate load.
        loadingMore = true;
        mPresenter.loadVideoList(lastVideoId, pageNum, pageSize);
    }

    @Override
    public void showVideoDetail(VideoDetailBean bean) {

    }

    @Override
    public void showVideoList(VideoListBean videoListBean) {
        if (isThree) {
            List<VideoListBean.DataBean.ListBean> list;
            list = videoListBean.getData().getList();

            if (null != list && list.size() != 0) {
                if (listType == 4) {
                    dataList.clear();
                }
            }
        }
        List<VideoListBean.DataBean.ListBean> videoList;
        videoList = videoListBean.getData().getList();
        // An empty page means the feed has no more videos; nothing more is loaded. cdn is
        // replaced by the value from a non-empty response.
        if (videoList == null || videoList.isEmpty()) {
            return;
        }
        loadingMore = false;
        cdn = videoListBean.getData().getCdn();
        lastVideoId = videoList.get(videoList.size() - 1).getVideoId();
        // Captured before appending, so the range notified covers the new videos plus any
        // native-ad placeholders that addAds inserts into them.
        int start = dataList.size();
        dataList.addAll(videoListBean.getData().getList());
        if (!TextUtils.isEmpty(ADUtils.getCodeId("6"))) {
            addAds(dataList, videoListBean.getData().getList(), adStartIndex, adInterval);
        }
        videoAdapter.notifyItemRangeInserted(start, dataList.size() - start);
    }

    @OnClick({R.id.no_network_tv, R.id.no_network_ll, R.id.rl_back})
    public void onViewClicked(View view) {
        if (!DeviceUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.rl_back:
                    finish();
                    break;
                case R.id.no_network_tv:
                    if (!NetWorkUtils.isNetConnected()) {
                        ll_no_network.setVisibility(View.VISIBLE);
                    } else {
                        ll_no_network.setVisibility(View.GONE);
                    }
                    if (dataList.get(currentPosition) instanceof VideoListBean.DataBean.ListBean) {
                        videoView.release();
                        playVideo((VideoListBean.DataBean.ListBean) dataList.get(currentPosition));
                        playIndex = currentPosition;
                        if (dataList.size() - currentPosition < 5) {
                            pageNum++;
                            loadMoreVideos();
                        }

                    } else {
                        videoAdapter.notifyItemChanged(currentPosition);
                    }
                    break;
            }
        }
    }

    @Override
    public void showRedPacketId(RedPacageID redPacketConfig) {
        slidesViewed = 0;
        if (redPacketConfig != null && redPacketConfig.getData() != null) {
            redPacketId = redPacketConfig.getData().getId();
            redPacketAmount = redPacketConfig.getData().getAmount();
            redPacketExceeds = redPacketConfig.getData().getExceeds();
            if ("false".equals(redPacketExceeds)) {
                timerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void netError() {
        loadingMore = false;
    }

    @Override
    public void onAnimationEnd() {
        if (TextUtils.equals("true", redPacketExceeds)) {
            MyToaste.getInstance(AppApplication.getInstance()).toastShort("红包领完了，明天再来吧");
            timerLayout.setVisibility(View.GONE);
        } else {
            timerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRedPacketReady() {
        if (!TextUtils.isEmpty(redPacketAmount)) {
            readTimerManager.animate(redPacketAmount);
        }
        redPacketId = "";
        redPacketAmount = "";
        mPresenter.loadRedPacket();
    }

    @Override
    public void resetSlideCount() {
        slidesViewed = 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_details;

    }

    @Override
    public void onResume() {
        super.onResume();
        if (nativeAds != null) {
            for (NativeUnifiedADData adData : nativeAds) {
                adData.resume();
            }
        }
        if (dataList.size() > 0) {
            if (dataList.get(currentPosition) instanceof VideoListBean.DataBean.ListBean) {
                videoView.resume();
            }
        }
    }

    @Override
    public void onPause() {
        // Playback stops whenever the activity leaves the foreground.
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.release();
        }
        if (readTimerManager != null) {
            readTimerManager.mRunTime = 0;
        }
        if (timer != null) {
            timer.cancel();
        }
        if (nativeAds != null) {
            for (NativeUnifiedADData adData : nativeAds) {
                adData.destroy();
            }
        }
        nativeAds = null;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.injectVideoDetailsActivity(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    private void initExtra() {
    }

}
