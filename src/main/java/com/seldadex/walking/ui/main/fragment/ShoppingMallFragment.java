package com.seldadex.walking.ui.main.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Web shop tab. No tab in this app creates it; MainActivity only checks for it on Back. Holds
 * what ShoppingMallFragment_ViewBinding binds.
 */
public class ShoppingMallFragment extends Fragment {
    WebView mWebView;
    LinearLayout mLayoutNetError;
    TextView mTvRefresh;

    /**
     * Hides the network error view and loads the page again.
     */
    void onTvRefreshClicked() {
        mLayoutNetError.setVisibility(View.GONE);
        mWebView.reload();
    }
}
