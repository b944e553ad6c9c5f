/*
 * Edit text that shows a clear icon at its end only while it is focused and holds text. Text
 * changes and focus changes both call updateClearIcon, which swaps only the end drawable and keeps
 * the other three. onTouchEvent treats an ACTION_UP over the icon's area as a clear request.
 * Clearing calls setText(""), which fires afterTextChanged and hides the icon again.
 */
package com.seldadex.walking.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text with a clear icon at its end while it is focused and not empty; tapping the icon
 * empties it.
 */
public class ClearAbleEditText extends AppCompatEditText {
    private final Drawable clearIcon;

    public ClearAbleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The bounds are required because setCompoundDrawables draws with the bounds already set;
        // a text size of 42 px gives a 42 x 42 icon.
        clearIcon.setBounds(0, 0, (int) getTextSize(), (int) getTextSize());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        // getText() is checked for null before length, so an empty or missing text hides the icon.
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            setText("");
            // Consuming the event stops the base class from handling the tap, so it does not also
            // move the cursor.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
