/*
 * Copies plain text to the system clipboard through one shared helper instance.
 */
package com.seldadex.walking.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardHelper {

    private static final ClipboardHelper instance = new ClipboardHelper();

    public static ClipboardHelper getInstance() {
        return instance;
    }

    public void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // This replaces whatever clip is currently on the clipboard; "text" is only the clip's
        // label.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
