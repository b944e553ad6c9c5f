package com.seldadex.walking;

import static com.seldadex.walking.UserCenterTest.backendGet;
import static com.seldadex.walking.UserCenterTest.gold;
import static com.seldadex.walking.UserCenterTest.hasText;
import static com.seldadex.walking.UserCenterTest.login;
import static com.seldadex.walking.UserCenterTest.next;
import static com.seldadex.walking.UserCenterTest.openTab;
import static com.seldadex.walking.UserCenterTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.google.gson.Gson;
import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.config.BottomIconConfig;
import com.seldadex.walking.ui.main.activity.MainActivity;
import com.seldadex.walking.ui.main.activity.VideoDetailsActivity;
import com.seldadex.walking.ui.main.bean.VideoListBean;
import com.seldadex.walking.ui.main.fragment.VideoListFragment;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")   // a 1080 x 1920 screen, the size the lists are laid out at
public class VideoTest extends AppTest {

    /** The video tab as the user opens it, with the server's bottom tabs cached (as an earlier start would). */
    static VideoListFragment videoTab() throws Exception {
        login();
        BottomIconConfig.save("cache_bottom_tab", backendGet("web/config/bottom-icon-list").toString());
        MainActivity main = launch();
        // The guide shows with the tab only if the red packet config came first.
        settleUntil(() -> AppApplication.getInstance().getRedPacketConfig().getData() != null);
        VideoListFragment tab = openTab(main, VideoListFragment.class);
        RecyclerView grid = tab.getView().findViewById(R.id.recyclerView);
        settleUntil(() -> grid.getAdapter().getItemCount() > 0);
        laidOut(grid);
        next();
        return tab;
    }

    /** The cached tabs outlive the test's app (a static cache), so later tests start without them again. */
    @After
    public void forgetTabs() {
        BottomIconConfig.save("cache_bottom_tab", "{}");
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The user scrolls (or swipes the pager) to this position. */
    static void scrollTo(RecyclerView list, int position) {
        list.smoothScrollToPosition(position);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            laidOut(list);
        }
        settle(1000);
    }

    static IjkVideoView player(View view) {
        if (view instanceof IjkVideoView) return (IjkVideoView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            IjkVideoView found = player(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static VideoDetailsActivity openVideo(RecyclerView grid, int position) {
        tap(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_root));
        return open(VideoDetailsActivity.class, nextStarted(VideoDetailsActivity.class));
    }

    @Test
    public void videoGridOpensDetailsWhichPlaysAndPaysRedPacket() throws Exception {
        VideoListFragment tab = videoTab();
        // The red packet guide lies over the tab when it first shows (the red packet switch is on).
        assertTrue(hasText(tab.getActivity().getWindow().getDecorView(), "看视频领红包"));
        RecyclerView grid = tab.getView().findViewById(R.id.recyclerView);
        // 20 videos with a draw ad after every 4 (slot "5" of the ad config, interval 5).
        assertEquals(24, grid.getAdapter().getItemCount());
        assertEquals(R.layout.adapter_video_ad_cover_item, grid.getAdapter().getItemViewType(4));
        assertEquals(R.layout.adapter_vide_cover_item, grid.getAdapter().getItemViewType(5));
        // The ad came after the grid was first drawn; the fifth video follows it on screen, none is skipped.
        assertEquals("短视频 5", UserCenterTest.text(grid.findViewHolderForAdapterPosition(5).itemView, R.id.tv_des));

        int goldBefore = gold();
        VideoDetailsActivity video = openVideo(grid, 1);
        Intent details = video.getIntent();
        @SuppressWarnings("unchecked")
        List<VideoListBean.DataBean.ListBean> videos = (List<VideoListBean.DataBean.ListBean>) details.getSerializableExtra("videoList");
        assertEquals("v2", videos.get(details.getIntExtra("position", -1)).getVideoId());
        RecyclerView pager = laidOut(video.findViewById(R.id.discoveryList));
        assertTrue(player(pager).isPlaying());
        settleUntil(() -> video.findViewById(R.id.timer_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, video.findViewById(R.id.timer_ll).getVisibility());
        // On the next video the red packet's circle (the config's 15 s) runs out while it plays; its gold is claimed.
        scrollTo(pager, 2);
        assertTrue(player(pager.findViewHolderForAdapterPosition(2).itemView).isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        settleUntil(() -> gold() == goldBefore + 30);
        assertEquals(goldBefore + 30, gold());
    }

    @Test
    public void scrollingToTheGridsEndLoadsTheNextPage() throws Exception {
        VideoListFragment tab = videoTab();
        RecyclerView grid = tab.getView().findViewById(R.id.recyclerView);
        scrollTo(grid, 23);
        settleUntil(() -> grid.getAdapter().getItemCount() > 24);
        // The next 20 videos follow with their own 4 ads, and the next request will ask for page 3.
        assertEquals(48, grid.getAdapter().getItemCount());
        int ads = 0;
        for (int i = 24; i < 48; i++) {
            if (grid.getAdapter().getItemViewType(i) == R.layout.adapter_video_ad_cover_item) ads++;
        }
        assertEquals(4, ads);
        assertEquals(3, tab.page);
    }

    /** Swiped to the feed's last video, the details ask for more and take the feed's empty answer without a crash. */
    @Test
    public void detailsTakeTheFeedsEnd() throws Exception {
        login();
        MainActivity main = launch();
        // The feed's last page (it ends at v200), opened as the grid opens a tapped video's page.
        VideoListBean last = new Gson().fromJson(backendGet("user/get-video", "{\"lastId\":\"v180\",\"pageSize\":20}"), VideoListBean.class);
        VideoDetailsActivity.start(main, last.getData().getCdn(), last.getData().getList(), 16, 10, false);
        RecyclerView pager = laidOut(open(VideoDetailsActivity.class, nextStarted(VideoDetailsActivity.class)).findViewById(R.id.discoveryList));
        // On a device an error that no subscriber takes ends the app; here it is kept.
        boolean[] crashed = new boolean[1];
        RxJavaPlugins.setErrorHandler(e -> crashed[0] = true);
        try {
            scrollTo(pager, pager.getAdapter().getItemCount() - 1);
        } finally {
            RxJavaPlugins.reset();
        }
        assertFalse(crashed[0]);
        assertTrue(player(pager.findViewHolderForAdapterPosition(pager.getAdapter().getItemCount() - 1).itemView).isPlaying());
    }

    @Test
    public void loggedOutUserSwipesDetailsPastAnAd() throws Exception {
        RecyclerView grid = videoTab().getView().findViewById(R.id.recyclerView);
        // Logged out (as after the settings' logout): no red packet timer, but videos and ads still page.
        new ImplPreferencesHelper().setCustomerId("");
        RecyclerView pager = laidOut(openVideo(grid, 2).findViewById(R.id.discoveryList));
        scrollTo(pager, 3);
        assertTrue(player(pager.findViewHolderForAdapterPosition(3).itemView).isPlaying());
        scrollTo(pager, 4);
        assertNull(player(pager.findViewHolderForAdapterPosition(4).itemView));
        scrollTo(pager, 5);
        assertTrue(player(pager.findViewHolderForAdapterPosition(5).itemView).isPlaying());
    }
}
