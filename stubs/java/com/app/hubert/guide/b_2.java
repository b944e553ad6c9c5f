// Stand-in for NewbieGuide's entry point: starts a guide builder for an activity or a fragment.
package com.app.hubert.guide;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.a;

public class b_2 {
    public static a a(Activity activity) {
        return new a(activity);
    }

    public static a a(Fragment fragment) {
        return new a(fragment.getActivity());
    }
}
