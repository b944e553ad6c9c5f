// Stand-in for the Android support library class that the served SmartRefreshLayout 2.0.5 was built against (the support library is not on Maven Central); it hands on to AndroidX.
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
