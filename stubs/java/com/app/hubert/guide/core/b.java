// Stand-in for NewbieGuide's controller: lays the guide pages one by one over the activity's window.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.a_2;

public class b {
    final a builder;
    final SharedPreferences prefs;
    int pageIndex = -1;
    FrameLayout overlay;

    b(a builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    void show() {
        if (builder.pages.isEmpty() || (!builder.alwaysShow && prefs.getBoolean(builder.label, false))) {
            return;
        }
        prefs.edit().putBoolean(builder.label, true).apply();
        if (builder.listener != null) {
            builder.listener.a(this);
        }
        nextPage();
    }

    void nextPage() {
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        if (overlay != null) {
            decor.removeView(overlay);
            overlay = null;
        }
        pageIndex++;
        if (pageIndex >= builder.pages.size()) {
            if (builder.listener != null) {
                builder.listener.b(this);
            }
            return;
        }
        a_2 page = builder.pages.get(pageIndex);
        // The guide pages here are plain full-screen overlays with no highlighted areas, unlike
        // NewbieGuide, which cuts highlighted views out of its dimmed background.
        overlay = new FrameLayout(builder.activity);
        overlay.setBackgroundColor(0xb2000000);
        overlay.setClickable(true);
        View content = LayoutInflater.from(builder.activity).inflate(page.layoutRes, overlay, false);
        overlay.addView(content);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPage();
            }
        };
        if (page.everywhereCancelable) {
            overlay.setOnClickListener(close);
        }
        for (int id : page.clickToCloseIds) {
            View view = overlay.findViewById(id);
            if (view != null) {
                view.setOnClickListener(close);
            }
        }
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (page.inflatedListener != null) {
            page.inflatedListener.a(content, this);
        }
    }
}
