/*
 * Binds a ShoppingMallFragment to its layout: the constructor stores the web view, network-error
 * layout and refresh text in the fragment's fields and sends debounced taps on the refresh text to
 * onTvRefreshClicked, while unbind clears those fields and the listener once; a second call
 * throws.
 */
package com.seldadex.walking.ui.main.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldadex.walking.R;

public class ShoppingMallFragment_ViewBinding implements Unbinder {
  private ShoppingMallFragment target;

  /**
   * Kept so unbind can detach the refresh listener without relying on the fragment's mTvRefresh
   * field, which unbind nulls first.
   */
  private View viewTvRefresh;

  @UiThread
  public ShoppingMallFragment_ViewBinding(final ShoppingMallFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mLayoutNetError = Utils.findRequiredViewAsType(source, R.id.layout_net_error, "field 'mLayoutNetError'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'onTvRefreshClicked'");
    target.mTvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    viewTvRefresh = view;
    // The debouncing listener ignores a tap that arrives before the main thread has processed an
    // earlier debounced tap, so a quick double tap does not trigger the refresh twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvRefreshClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mLayoutNetError = null;
    target.mTvRefresh = null;

    viewTvRefresh.setOnClickListener(null);
    viewTvRefresh = null;
  }
}
