// Stand-in for NewbieGuide's builder: a label shown once (unless always), a listener and the pages; b() shows it.
package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.model.a_2;

import java.util.ArrayList;
import java.util.List;

public class a {
    final Activity activity;
    String label = "";
    boolean alwaysShow;
    com.app.hubert.guide.a.b listener;
    final List<a_2> pages = new ArrayList<>();

    public a(Activity activity) {
        this.activity = activity;
    }

    public a a(String label) {
        this.label = label;
        return this;
    }

    public a a(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public a a(com.app.hubert.guide.a.b listener) {
        this.listener = listener;
        return this;
    }

    public a a(a_2 page) {
        pages.add(page);
        return this;
    }

    public b b() {
        b controller = new b(this);
        controller.show();
        return controller;
    }
}
