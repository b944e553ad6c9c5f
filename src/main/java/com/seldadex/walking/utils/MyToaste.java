/*
 * Shows centered toasts with a custom layout through one shared Toast kept in a static field. Each
 * message replaces the text of that same toast instead of stacking new ones. getInstance must be
 * called with a Context before cancel, toastLong or toastShort do anything.
 */
package com.seldadex.walking.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seldadex.walking.R;
import com.seldadex.walking.utils.click.UtilsFastAction;

public class MyToaste {

    private static MyToaste instance;
    private static Toast sToast;

    /**
     * The Toast and its layout come from the application context of the first context passed in;
     * contexts given on later calls are ignored.
     */
    private MyToaste(Context context) {
        context = context.getApplicationContext();
        sToast = new Toast(context);
        sToast.setView(LinearLayout.inflate(context, R.layout.toast, null));
        sToast.setDuration(Toast.LENGTH_SHORT);
    }

    public static MyToaste getInstance(Context context) {
        // Creates the instance on the first call only, without locking. Later calls return that
        // instance and ignore their context.
        return instance == null ? instance = new MyToaste(context) : instance;
    }

    public void cancel() {
        if (sToast != null) {
            sToast.cancel();
        }
    }

    public void toastLong(String msg) {
        // When UtilsFastAction.check returns true for this key, the call returns without showing
        // anything. A null or empty message is also ignored.
        if (UtilsFastAction.check("toastLong")) {
            return;
        }
        if (sToast != null && !TextUtils.isEmpty(msg)) {
            sToast.setDuration(Toast.LENGTH_LONG);
            // The message goes into the view with id mess, so R.layout.toast must contain a
            // TextView with that id. Duration and gravity are set again on every call because the
            // shared toast may have been last shown by the other method.
            TextView textView = sToast.getView().findViewById(R.id.mess);
            textView.setText(msg);
            sToast.setGravity(Gravity.CENTER, 0, 0);
            sToast.show();
        }
    }

    public void toastShort(String msg) {
        if (UtilsFastAction.check("toastShort")) {
            return;
        }
        if (sToast != null && !TextUtils.isEmpty(msg)) {
            sToast.setDuration(Toast.LENGTH_SHORT);
            TextView textView = sToast.getView().findViewById(R.id.mess);
            textView.setText(msg);
            sToast.setGravity(Gravity.CENTER, 0, 0);
            sToast.show();
        }
    }
}
