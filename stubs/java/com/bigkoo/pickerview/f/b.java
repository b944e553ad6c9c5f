// Stand-in for PickerView's options picker: a dialog listing the options that reports the chosen index to the listener.
package com.bigkoo.pickerview.f;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.d.e;

import java.util.ArrayList;
import java.util.List;

public class b<T> {
    final Context context;
    final e listener;
    final String submitText;
    final String cancelText;
    final String label;
    final boolean cancelOutside;
    int selected;
    List<T> items = new ArrayList<>();
    public AlertDialog dialog;

    public b(Context context, e listener, String submitText, String cancelText, String label, int selected, boolean cancelOutside) {
        this.context = context;
        this.listener = listener;
        this.submitText = submitText;
        this.cancelText = cancelText;
        this.label = label;
        this.selected = selected;
        this.cancelOutside = cancelOutside;
    }

    public void a(List<T> items) {
        this.items = items;
    }

    public void d() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = items.get(i) + label;
        }
        int checked = selected >= 0 && selected < labels.length ? selected : 0;
        selected = checked;
        dialog = new AlertDialog.Builder(context)
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        selected = which;
                    }
                })
                .setPositiveButton(submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Only the first column is reported; the other two positions are always 0
                        // and the view is null, whereas PickerView passes each wheel's position
                        // and the clicked view.
                        listener.a(selected, 0, 0, null);
                    }
                })
                .setNegativeButton(cancelText, null)
                .setCancelable(cancelOutside)
                .create();
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.show();
    }
}
