// Stand-in for the Android support library class that the served SmartRefreshLayout 2.0.5 was built against (the support library is not on Maven Central); it hands on to AndroidX.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
