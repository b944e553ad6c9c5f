/*
 * Finds the views a VideoDetailsActivity needs inside a source view, wires three clickable views
 * to its onViewClicked, and undoes all of it in unbind. The one-argument constructor uses the
 * window's decor view as the source. The two-argument constructor sets recyclerView and
 * ll_no_network on the target and keeps the clickable views in clickViews, so unbind can clear
 * their listeners.
 */
package com.seldadex.walking.ui.main.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldadex.walking.R;

/**
 * Binds the video list and the no-network view of a VideoDetailsActivity, and routes the retry,
 * no-network and back clicks to onViewClicked.
 */
public class VideoDetailsActivity_ViewBinding implements Unbinder {
  private VideoDetailsActivity target;

  private View[] clickViews;

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    // The decor view covers the whole window, so the content view must already be set when this
    // runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.discoveryList, "field 'recyclerView'", RecyclerView.class);
    target.ll_no_network = Utils.findRequiredViewAsType(source, R.id.no_network_ll, "field 'll_no_network' and method 'onViewClicked'", LinearLayout.class);
    clickViews = new View[]{
        Utils.findRequiredView(source, R.id.no_network_tv, "method 'onViewClicked'"),
        target.ll_no_network,
        Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'")};
    for (View view : clickViews) {
      // Each listener forwards the clicked view, so onViewClicked tells the three apart by that
      // view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsActivity target = this.target;
    // target doubles as the bound flag: a null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_no_network = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
