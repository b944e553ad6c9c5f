/*
 * Lists hot activity entries, each with an image and a title in a tile a quarter of the screen
 * width minus 34dp. Binding also reports an exposure to the wallet ad for any entry whose
 * forwardUrl contains the wallet marker, once setAdData has supplied the ad. A tap is routed by
 * the first marker found in forwardUrl: wallet, reward wall, video or points game, with plain URLs
 * as the fallback. The title is then tracked. Both reward paths send users without a customer id
 * to LoginActivity.
 */
package com.seldadex.walking.ui.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldadex.walking.R;
import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.common.scheme.SchemeDispatcher;
import com.seldadex.walking.ui.main.activity.LoginActivity;
import com.seldadex.walking.ui.main.bean.HomeBanner;
import com.seldadex.walking.ui.main.bean.TuiABean;
import com.seldadex.walking.utils.AndroidUtil;
import com.seldadex.walking.utils.BdVideoSdkManager;
import com.seldadex.walking.utils.CommonUtils;
import com.seldadex.walking.utils.DeviceUtils;
import com.seldadex.walking.utils.ImageUtil;
import com.seldadex.walking.utils.TuiASdkManager;
import com.seldadex.walking.utils.event.NiuDataUtils;
import com.selbevia.midunovel.view.FoxCustomerTm;

import java.util.ArrayList;
import java.util.List;

public class HotActivityAdapter extends RecyclerView.Adapter<HotActivityAdapter.HotActivityViewHolder> {

    private int itemWidth;
    private Context context;

    private List<HomeBanner> banners;

    HotActivityAdapter(Context context, List<HomeBanner> banners) {
        // A null list is replaced by an empty one so getItemCount and get never see null. A
        // non-null list is stored as the same object the caller passed.
        this.banners = banners != null ? banners : new ArrayList<HomeBanner>();
        this.context = context;
        // Computed once, in the constructor. On a 1080px screen at density 3, 34dp is 102px, so
        // the width is (1080 - 102) / 4 = 244.
        itemWidth = (DeviceUtils.getScreenWidth() - DeviceUtils.dip2px(34.0F)) / 4;
    }

    private FoxCustomerTm walletAd;
    private TuiABean walletBean;
    /**
     * Either argument may be null. The notify rebinds the visible tiles so wallet exposures are
     * reported with the new ad.
     */
    void setAdData(FoxCustomerTm walletAd, TuiABean walletBean){
        this.walletAd = walletAd;
        this.walletBean = walletBean;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HotActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context and no parent, so the root's XML layout params
        // are dropped. The bind step sets fresh ones.
        return new HotActivityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_activity, null));
    }

    @Override
    public void onBindViewHolder(@NonNull HotActivityViewHolder holder, int position) {
        //按屏幕宽度四等分设置item宽度
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every bind replaces the root's params with a fixed width and wrap-content height.
        holder.llt_root.setLayoutParams(layoutParams);
        final HomeBanner banner = banners.get(position);
        ImageUtil.display(banner.imageUrl, holder.imageView);
        holder.textView.setText(banner.title);
        //推啊钱包广告，需要上报曝光
        if(!TextUtils.isEmpty(banner.forwardUrl) && banner.forwardUrl.contains("TuiaSdkWallet")) {
            // Reported on every bind of a wallet tile while an ad is set. With no ad, no exposure
            // is sent.
            if(walletAd != null){
                Log.e("HotActivityAdapter", "mOxCustomerTmWallet.adExposed()");
                walletAd.adExposed();
            }
        }

        // The lambda captures this bind's entry, not its position.
        holder.llt_root.setOnClickListener(view -> onBannerClick(banner, view));
    }

    /**
     * A fast repeated tap or an empty forwardUrl ends the click before routing and before the
     * title is tracked. Otherwise only the first marker matched in the order below decides the
     * action.
     */
    private void onBannerClick(HomeBanner banner, View view) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        } else if (TextUtils.isEmpty(banner.forwardUrl)) {
            return;
        }

        if (banner.forwardUrl.contains("TuiaSdkWallet")) {
            // All three of bean, ad and activity URL must be present. If any is missing, nothing
            // opens, but the title below is still tracked.
            if(walletBean != null && walletAd != null && !TextUtils.isEmpty(walletBean.getActivityUrl())) {
                walletAd.adClicked();
                // 打开tuia钱包活动页
                SchemeDispatcher.dispatchScheme(context, walletBean.getActivityUrl());
            }
        } else if (banner.forwardUrl.contains("TuiaSdkReward")) {
            // 去tuia积分墙
            if(TextUtils.isEmpty(AndroidUtil.getCustomerId())){
                // An empty customer id means no signed-in user, so the reward wall is replaced by
                // the login screen.
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }else {
                TuiASdkManager.getInstance().initTuiARewardWallet();
            }
        } else if (banner.forwardUrl.contains("BaiduVideo")) {
            // Casts the context, so this path requires the adapter to have been built with an
            // Activity.
            BdVideoSdkManager.getInstance().startVideoActivity((Activity) context);
        } else if (banner.forwardUrl.contains("pointsgame.example")) {
            if(TextUtils.isEmpty(AndroidUtil.getCustomerId())){
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }else{
                // userId and gold (goldAmount) are appended as they are, without encoding, e.g.
                // ?userId=42&gold=3.
                SchemeDispatcher.dispatchScheme(context, "http://pointsgame.example" +
                        "?userId=" + AndroidUtil.getCustomerId() + "&gold=" + AppApplication.goldAmount);
            }
        } else {
            // A forwardUrl with no known marker is handed to SchemeDispatcher unchanged.
            SchemeDispatcher.dispatchScheme(context, banner.forwardUrl);
        }

        // Runs after every routed branch, including the ones that opened login or did nothing.
        if (!TextUtils.isEmpty(banner.title)) {
            NiuDataUtils.hotActivityClick(banner.title);
        }

    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    static class HotActivityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_activity)
        ImageView imageView;
        @BindView(R.id.tv_hot_name)
        TextView textView;
        @BindView(R.id.llt_root)
        LinearLayout llt_root;

        /**
         * The three fields are filled here by findViewById. No ButterKnife.bind call is made in
         * this constructor.
         */
        private HotActivityViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_activity);
            textView = itemView.findViewById(R.id.tv_hot_name);
            llt_root = itemView.findViewById(R.id.llt_root);
        }
    }
}
