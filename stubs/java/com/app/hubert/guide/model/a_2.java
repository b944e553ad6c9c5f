// Stand-in for NewbieGuide's guide page: a layout, whether a tap anywhere closes it, and its inflated listener.
package com.app.hubert.guide.model;

import com.app.hubert.guide.a.d;

public class a_2 {
    public int layoutRes;
    public int[] clickToCloseIds = new int[0];
    public boolean everywhereCancelable;
    public d inflatedListener;

    public static a_2 a() {
        return new a_2();
    }

    public a_2 a(int layoutRes, int... clickToCloseIds) {
        this.layoutRes = layoutRes;
        this.clickToCloseIds = clickToCloseIds;
        return this;
    }

    public a_2 a(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }

    public a_2 a(d inflatedListener) {
        this.inflatedListener = inflatedListener;
        return this;
    }
}
