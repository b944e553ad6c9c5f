/*
 * Shows a bottom sheet for sharing to a chat or to its timeline, and performs the share through
 * the Umeng share library. showShareDialog builds the sheet and one UMShareListener that every
 * share from it reports to. That listener opens a loading dialog, kept in the static loadDialog,
 * when a share starts, and closes it through dismissDlg on success, error or cancel. share turns a
 * Builder into an image or a web-link payload depending on shareType. The Builder constructor does
 * not set mWebView or mShareToOpenOutApp; they are assigned directly when needed.
 */
package com.seldadex.walking.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.seldadex.walking.R;
import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.listener.ThrottleClickListener;
import com.seldadex.walking.base.BaseBottomDialog;
import com.seldadex.walking.utils.event.NiuDataUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtil {

    public interface ShareToOpenOutApp {
        void start();
    }

    public static class Builder {
        public Activity mActivity;
        public int shareType;
        public String mUrl;
        public String mTitle;
        public String mContent;
        public String mImageUrl;
        public Bitmap shareBitmap;
        public int defaultShareId;
        public WebView mWebView;
        public ShareToOpenOutApp mShareToOpenOutApp;

        public Builder(Activity activity, int type, String url, String title,
                       String content, String imageUrl, Bitmap bitmap, int defaultShareId) {
            this.mActivity = activity;
            this.shareType = type;
            this.mUrl = url;
            this.mTitle = title;
            this.mContent = content;
            this.mImageUrl = imageUrl;
            this.shareBitmap = bitmap;
            this.defaultShareId = defaultShareId;
        }
    }

    static Dialog loadDialog;

    /**
     * Clears the reference after dismissing, so later calls from other listener events do nothing.
     */
    private static void dismissDlg() {
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
    }

    public static void showShareDialog(String title, final Builder builder) {
        if (builder.mActivity == null) {
            return;
        }
        // Returns early when DeviceUtils.isFastDoubleClick reports a rapid repeat, so no second
        // sheet is built.
        if (DeviceUtils.isFastDoubleClick()) {
            return;
        }
        final BaseBottomDialog dialog = new BaseBottomDialog(builder.mActivity);
        final UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // The sheet closes and the loading dialog appears only once the library reports
                // that the share has started. The caller can then react through
                // mShareToOpenOutApp.
                loadDialog = DialogUtil.showLoading(builder.mActivity, "分享中...");
                dialog.dismiss();
                if (builder != null && builder.mShareToOpenOutApp != null) {
                    builder.mShareToOpenOutApp.start();
                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                MyToaste.getInstance(AppApplication.getInstance()).toastShort("分享成功");
                dismissDlg();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                dismissDlg();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                dismissDlg();
            }
        };

        View contentView = LayoutInflater.from(builder.mActivity).inflate(R.layout.dialog_share, null);
        TextView title_tv = contentView.findViewById(R.id.title_tv);
        // With an empty title, the layout's own title text is kept.
        if (!TextUtils.isEmpty(title)) {
            ViewHelper.safelySetText(title_tv, title, true);
            title_tv.setText(title);
        }

        contentView.findViewById(R.id.wechat_tv).setOnClickListener(new ThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                NiuDataUtils.shareClick("转发朋友");
                // Both buttons check that the WEIXIN app is installed, because the timeline share
                // is also handed to it. Without the app, the user gets a toast and the sheet
                // closes.
                if (isInstall(builder.mActivity, SHARE_MEDIA.WEIXIN)) {
                    share(builder, SHARE_MEDIA.WEIXIN, umShareListener);
                } else {
                    Toast.makeText(AppApplication.getInstance(), "您未安装微信", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
                // Tells the page which target was tapped, 1 for chat and 2 for timeline. This runs
                // whether or not the share went ahead.
                if (builder.mWebView != null) {
                    builder.mWebView.loadUrl("javascript:sendShareType(1)");
                }
            }
        });
        contentView.findViewById(R.id.circle_tv).setOnClickListener(new ThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                NiuDataUtils.shareClick("转发朋友圈");
                if (isInstall(builder.mActivity, SHARE_MEDIA.WEIXIN)) {
                    share(builder, SHARE_MEDIA.WEIXIN_CIRCLE, umShareListener);
                } else {
                    Toast.makeText(AppApplication.getInstance(), "您未安装微信", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
                if (builder.mWebView != null) {
                    builder.mWebView.loadUrl("javascript:sendShareType(2)");
                }
            }
        });
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(new ThrottleClickListener() {
            @Override
            protected void onThrottleClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        dialog.show();
    }

    public static void share(Builder builder, SHARE_MEDIA shareMedia, UMShareListener umShareListener) {
        UMImage urlImage;
        // Falls back to a fixed image address when mImageUrl is empty. This image is the thumbnail
        // for link shares and the payload for image shares that have no bitmap.
        if (TextUtils.isEmpty(builder.mImageUrl)) {
            urlImage = new UMImage(builder.mActivity, "http://image.example/header/1570899086482.png");
        } else {
            urlImage = new UMImage(builder.mActivity, builder.mImageUrl);
        }

        ShareAction shareAction = new ShareAction(builder.mActivity);
        urlImage.setThumb(urlImage);
        // shareType 1 shares a picture, preferring shareBitmap over the URL image. Any other value
        // shares a link built from mUrl, mTitle and mContent.
        if (builder.shareType == 1) {
            if (builder.shareBitmap != null) {
                UMImage image = new UMImage(builder.mActivity, builder.shareBitmap);
                image.setThumb(image);
                shareAction.withMedia(image);
            } else {
                urlImage.setThumb(urlImage);
                shareAction.withMedia(urlImage);
            }
        } else {
            UMWeb web = new UMWeb(builder.mUrl);
            web.setTitle(builder.mTitle);
            web.setDescription(builder.mContent);
            web.setThumb(urlImage);
            shareAction.withMedia(web);
        }
        shareAction.setPlatform(shareMedia);
        // The listener receives the start, result, error and cancel events that open and close the
        // loading dialog.
        shareAction.setCallback(umShareListener).share();
    }

    public static boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        // Delegates to the share library's install check for the given platform.
        return UMShareAPI.get(activity).isInstall(activity, platform);
    }

}
