// Stand-in for the Android support library class that the served SmartRefreshLayout 2.0.5 was built against (the support library is not on Maven Central); it hands on to AndroidX.
package android.support.design.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
