/*
 * Shows one rounded image tile per entry in banner.data, each sized to half the screen width minus
 * 40dp. While binding, a tile whose forwardUrl contains one of three markers is tried in order:
 * big, then wallet, then NiuDanJi. It uses the matching TuiABean only if that bean has been set,
 * and the big bean also needs a non-empty image URL. A matched tile reports an exposure to the
 * listener and passes clicks to it along with the bean. Every other tile opens its own forwardUrl
 * through SchemeDispatcher. Each setter replaces its data and calls notifyDataSetChanged, so every
 * visible tile is bound again.
 */
package com.seldadex.walking.ui.main.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldadex.walking.R;
import com.seldadex.walking.common.scheme.SchemeDispatcher;
import com.seldadex.walking.ui.main.bean.HomeBannerBean;
import com.seldadex.walking.ui.main.bean.TuiABean;
import com.seldadex.walking.utils.DeviceUtils;
import com.seldadex.walking.utils.ImageUtil;
import com.seldadex.walking.utils.event.NiuDataUtils;

public class HomeActivityAdapter extends RecyclerView.Adapter<HomeActivityAdapter.HomeActivityHolder> {
    private TuiABean bigBean;
    private TuiABean walletBean;
    private TuiABean niuDanJiBean;

    /**
     * Starts as an empty bean rather than null. getItemCount still checks both the bean and its
     * data list, so passing null to setBanner gives zero items instead of a crash.
     */
    private HomeBannerBean banner = new HomeBannerBean();

    Activity activity;
    TuiaActivityListener listener;

    public void setListener(TuiaActivityListener listener) {
        this.listener = listener;
    }

    public void setBigBean(TuiABean bean) {
        bigBean = bean;
        notifyDataSetChanged();
    }

    public void setWalletBean(TuiABean bean) {
        walletBean = bean;
        notifyDataSetChanged();
    }

    public void setNiuDanJiBean(TuiABean bean) {
        niuDanJiBean = bean;
        notifyDataSetChanged();
    }

    public HomeActivityAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public HomeActivityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The null parent means the root element's layout attributes in the XML are not turned
        // into layout params. RecyclerView supplies its own params when it attaches the item.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_activity, null);
        return new HomeActivityHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeActivityHolder holder, final int position) {
        // fitImageSize casts the image's layout params to FrameLayout.LayoutParams. iv_activity
        // must therefore sit directly inside a FrameLayout in item_home_activity, or the cast
        // throws.
        fitImageSize(holder.ivActivity);
        String forwardUrl = banner.data.get(position).forwardUrl;
        // A null forwardUrl becomes an empty string so the contains checks below cannot throw.
        // Such an entry matches no marker and takes the last branch.
        if (forwardUrl == null) {
            forwardUrl = "";
        }
        // If an entry carries a marker but its bean is missing, the checks fall through. For
        // example, forwardUrl "x?TuiaSdkBig" with bigBean null reaches the last branch, which
        // dispatches "x?TuiaSdkBig" as a scheme.
        if (bigBean != null && !TextUtils.isEmpty(bigBean.getImageUrl()) && forwardUrl.contains("TuiaSdkBig")) {
            // The entry's own imageUrl wins. The bean's image is used only when the entry's image
            // is empty.
            String imageUrl = TextUtils.isEmpty(banner.data.get(position).imageUrl) ? bigBean.getImageUrl() : banner.data.get(position).imageUrl;
            ImageUtil.displayRoundedCorner(imageUrl, holder.ivActivity);
            if (listener != null) {
                if (!TextUtils.isEmpty(bigBean.getImageUrl())) {
                    // Fires on every bind, including rebinds after any setter, so the listener can
                    // receive the same exposure several times.
                    listener.onBigExposed();
                }
            }
            // The click listener is replaced on each bind, so a recycled holder never keeps the
            // handler of the entry it showed before.
            holder.ivActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time and reads banner.data when the click
                    // happens. Position 0 is reported as "1".
                    NiuDataUtils.operateIconClick((position + 1) + "", banner.data.get(position).title, banner.data.get(position).forwardUrl);
                    if (listener != null)
                        listener.onBigClicked(bigBean);
                }
            });
        } else if (walletBean != null && forwardUrl.contains("TuiaSdkWallet")) {
            // Unlike the big branch, this one is chosen even when walletBean's image URL is empty.
            // In that case the exposure is skipped, but clicks still go to the listener.
            String imageUrl = TextUtils.isEmpty(banner.data.get(position).imageUrl) ? walletBean.getImageUrl() : banner.data.get(position).imageUrl;
            ImageUtil.displayRoundedCorner(imageUrl, holder.ivActivity);
            if (listener != null) {
                if (!TextUtils.isEmpty(walletBean.getImageUrl())) {
                    listener.onWalletExposed();
                }
            }
            holder.ivActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NiuDataUtils.operateIconClick((position + 1) + "", banner.data.get(position).title, banner.data.get(position).forwardUrl);
                    if (listener != null)
                        listener.onWalletClicked(walletBean);
                }
            });
        } else if (niuDanJiBean != null && forwardUrl.contains("TuiaSdkNiuDanJi")) {
            String imageUrl = TextUtils.isEmpty(banner.data.get(position).imageUrl) ? niuDanJiBean.getImageUrl() : banner.data.get(position).imageUrl;
            ImageUtil.displayRoundedCorner(imageUrl, holder.ivActivity);
            if (listener != null) {
                if (!TextUtils.isEmpty(niuDanJiBean.getImageUrl())) {
                    listener.onNiuDanJiExposed();
                }
            }
            holder.ivActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NiuDataUtils.operateIconClick((position + 1) + "", banner.data.get(position).title, banner.data.get(position).forwardUrl);
                    if (listener != null)
                        listener.onNiuDanJiClicked(niuDanJiBean);
                }
            });
        } else {
            // When no marker matches, only the entry's own image is shown, and a click dispatches
            // forwardUrl with the activity only if it is non-empty.
            ImageUtil.displayRoundedCorner(banner.data.get(position).imageUrl, holder.ivActivity);
            holder.ivActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NiuDataUtils.operateIconClick((position + 1) + "", banner.data.get(position).title, banner.data.get(position).forwardUrl);
                    if (!TextUtils.isEmpty(banner.data.get(position).forwardUrl))
                        SchemeDispatcher.dispatchScheme(activity, banner.data.get(position).forwardUrl);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Returns 0 when banner or its list is null or empty. Otherwise it returns the list size.
        if (banner != null && banner.data != null && banner.data.size() != 0) {
            return banner.data.size();
        }
        return 0;
    }

    public void setBanner(HomeBannerBean banner) {
        this.banner = banner;
        notifyDataSetChanged();
    }

    /**
     * Integer arithmetic. On a 1080px-wide screen at density 3, 40dp is 120px, so the width is
     * (1080 - 120) / 2 = 480 and the height is 480 * 300 / 503 = 286.
     */
    public void fitImageSize(View view) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        //根据屏幕宽度减去40dp后两等分计算item的宽度
        lp.width = (DeviceUtils.getScreenWidth() - DeviceUtils.dip2px(40.0F)) / 2;
        //计算item的高度
        lp.height = lp.width * 300 / 503;
        // Setting the params back is what makes the view take the new size.
        view.setLayoutParams(lp);
    }

    static class HomeActivityHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_activity)
        ImageView ivActivity;

        HomeActivityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Exposure callbacks arrive each time a matching tile is bound. Click callbacks receive the
     * bean whose tile was tapped.
     */
    public interface TuiaActivityListener {
        void onBigExposed();

        void onBigClicked(TuiABean bean);

        void onWalletExposed();

        void onWalletClicked(TuiABean bean);

        void onNiuDanJiExposed();

        void onNiuDanJiClicked(TuiABean bean);
    }
}
