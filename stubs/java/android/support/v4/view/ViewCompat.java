// Stand-in for the Android support library class that the served SmartRefreshLayout 2.0.5 was built against (the support library is not on Maven Central); it hands on to AndroidX.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}
