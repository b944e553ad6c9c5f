// Stand-in for PickerView's options-picker builder; keeps texts, label, selection and cancel-outside, other styling is accepted and unused.
package com.bigkoo.pickerview.b;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import com.bigkoo.pickerview.d.e;
import com.bigkoo.pickerview.f.b;

public class a_2 {
    final Context context;
    final e listener;
    String submitText = "OK";
    String cancelText = "Cancel";
    String label = "";
    int selected;
    boolean cancelOutside = true;

    public a_2(Context context, e listener) {
        this.context = context;
        this.listener = listener;
    }

    public a_2 a(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public a_2 b(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /**
     * Only the first label is kept; the second and third are ignored, because the stub picker
     * shows a single column.
     */
    public a_2 a(String label1, String label2, String label3) {
        this.label = label1 == null ? "" : label1;
        return this;
    }

    public a_2 n(int selected) {
        this.selected = selected;
        return this;
    }

    public a_2 e(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
        return this;
    }

    /**
     * This setter and the ones after it, down to a(ViewGroup), ignore their arguments and store
     * nothing, so they change nothing in the stub picker, where PickerView would apply them.
     */
    public a_2 a(int color) {
        return this;
    }

    public a_2 b(int color) {
        return this;
    }

    public a_2 e(int color) {
        return this;
    }

    public a_2 f(int color) {
        return this;
    }

    public a_2 h(int size) {
        return this;
    }

    public a_2 j(int size) {
        return this;
    }

    public a_2 k(int color) {
        return this;
    }

    public a_2 o(int count) {
        return this;
    }

    public a_2 a(float lineSpacing) {
        return this;
    }

    public a_2 a(Typeface typeface) {
        return this;
    }

    public a_2 c(boolean flag) {
        return this;
    }

    public a_2 b(boolean flag) {
        return this;
    }

    public a_2 a(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        return this;
    }

    public a_2 a(ViewGroup decorView) {
        return this;
    }

    public b a() {
        return new b(context, listener, submitText, cancelText, label, selected, cancelOutside);
    }
}
