/*
 * Builds a reusable title bar with a title and optional image and text actions on the left and
 * right, configured from XML attributes and adjustable at runtime. Every constructor funnels into
 * initView. initView first copies the styled attributes, falling back to TitleBarDefaultStyle,
 * into fields. It then inflates title_bar_layout into this view, looks up the five child views and
 * pushes each field through the matching public setter. Callers use the same setters afterwards;
 * the image and text setters also hide a child when given null or empty content. The left image is
 * the only child given a click listener here, and tapping it finishes the hosting Activity.
 */
package com.seldadex.walking.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.seldadex.walking.R;
import com.seldadex.walking.utils.DeviceUtils;

/**
 * Acts as its own click listener so onClick can reach getContext() directly.
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener {
    /**
     * Attribute values filled by getObtainStyleAttributes; only initView reads them, and later
     * setter calls do not update them.
     */
    private String title;
    private int titleColor;
    private int titleSize;
    private int titleTextStyle;

    private Drawable leftImg;
    private String leftText;
    private int leftColor;
    private int leftSize;
    private int leftTextStyle;
    private int leftTextPaddingLeft;
    private int leftTextPaddingRight;

    private Drawable rightImg;
    private String rightText;
    private int rightColor;
    private int rightSize;
    private int rightTextStyle;
    private int rightTextPaddingLeft;
    private int rightTextPaddingRight;

    /**
     * Child views from title_bar_layout; they stay null until the lookups in initView have run.
     */
    private TextView mTitleTV;
    private ImageView mLeftActionIV;
    private TextView mLeftActionTV;

    private ImageView mRightActionIV;
    private TextView mRightActionTV;

    /**
     * Chains with null attributes, so the bar gets only the values from TitleBarDefaultStyle.
     */
    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; defStyleAttr goes only to the superclass, while attribute
     * parsing uses a fixed default style resource.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // An exception from parsing, inflation or a setter is caught and discarded, so setup stops
        // at the failing step and the remaining children keep their layout defaults.
        try {
            // Must run before the setters below, because they read the fields this call fills.
            getObtainStyleAttributes(attrs, R.style.TitleBarDefaultStyle);
            // Inflating with this as root attaches the layout's children directly under the bar.
            LayoutInflater.from(getContext()).inflate(R.layout.title_bar_layout, this);
            mTitleTV = (TextView) findViewById(R.id.tv_title);
            mLeftActionIV = (ImageView) findViewById(R.id.iv_left_action_img);
            mLeftActionTV = (TextView) findViewById(R.id.tv_left_action_text);
            mRightActionIV = (ImageView) findViewById(R.id.iv_right_action_img);
            mRightActionTV = (TextView) findViewById(R.id.tv_right_action_text);
            // Only the left image gets a listener; the right image and both text views have none
            // unless a caller adds one through the getters.
            mLeftActionIV.setOnClickListener(this);
            // Each style int keeps the view's current typeface and applies it as a Typeface style;
            // 0, the value when the attribute is absent, means normal.
            mTitleTV.setTypeface(mTitleTV.getTypeface(), titleTextStyle);
            mLeftActionTV.setTypeface(mLeftActionTV.getTypeface(), leftTextStyle);
            mRightActionTV.setTypeface(mRightActionTV.getTypeface(), rightTextStyle);
            // Going through the public setters means null or empty attribute values hide the
            // matching children, exactly as runtime calls would.
            setTitle(title);
            setTitleColor(titleColor);
            // Sizes are read as pixels, converted with DeviceUtils.px2sp and passed to
            // setTextSize(float), which treats its argument as sp.
            setTitleSize(DeviceUtils.px2sp(titleSize));

            setLeftActionDrawable(leftImg);
            setLeftActionText(leftText);
            setLeftActionTextColor(leftColor);
            setLeftActionTextSize(DeviceUtils.px2sp(leftSize));
            setLeftTextPadding(leftTextPaddingLeft, leftTextPaddingRight);

            setRightActionDrawable(rightImg);
            setRightActionText(rightText);
            setRightActionTextColor(rightColor);
            setRightActionTextSize(DeviceUtils.px2sp(rightSize));
            setRightTextPadding(rightTextPaddingLeft, rightTextPaddingRight);
        } catch (Exception e) {

        }
    }

    /**
     * Scans only attributes actually set in the XML or in defStyleRes, so unset fields keep Java
     * defaults: null strings and drawables, 0 sizes, paddings and styles, and colour 0, which as
     * ARGB is fully transparent rather than the Color.BLACK fallback.
     */
    private void getObtainStyleAttributes(AttributeSet attrs, int defStyleRes) {
        TypedArray obtainStyledAttributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.TitleBar, 0, defStyleRes);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            // getIndex maps position i to the styleable index, which is compared against each
            // R.styleable constant.
            final int index = obtainStyledAttributes.getIndex(i);
            if (index == R.styleable.TitleBar_tb_title) {
                title = obtainStyledAttributes.getString(index);
            } else if (index == R.styleable.TitleBar_tb_title_color) {
                titleColor = obtainStyledAttributes.getColor(index, Color.BLACK);
            } else if (index == R.styleable.TitleBar_tb_title_size) {
                // getDimensionPixelSize rounds and gives at least 1 px for a non-zero dimension,
                // while the left size and the paddings use getDimensionPixelOffset, which
                // truncates.
                titleSize = obtainStyledAttributes.getDimensionPixelSize(index, 0);
            } else if (index == R.styleable.TitleBar_tb_title_text_style) {
                titleTextStyle = obtainStyledAttributes.getInt(index, 0);
            } else if (index == R.styleable.TitleBar_tb_left_img) {
                leftImg = obtainStyledAttributes.getDrawable(index);
            } else if (index == R.styleable.TitleBar_tb_left_text) {
                leftText = obtainStyledAttributes.getString(index);
            } else if (index == R.styleable.TitleBar_tb_left_text_color) {
                leftColor = obtainStyledAttributes.getColor(index, Color.BLACK);
            } else if (index == R.styleable.TitleBar_tb_left_text_size) {
                leftSize = obtainStyledAttributes.getDimensionPixelOffset(index, 0);
            } else if (index == R.styleable.TitleBar_tb_left_text_style) {
                leftTextStyle = obtainStyledAttributes.getInt(index, 0);
            } else if (index == R.styleable.TitleBar_tb_right_img) {
                rightImg = obtainStyledAttributes.getDrawable(index);
            } else if (index == R.styleable.TitleBar_tb_right_text) {
                rightText = obtainStyledAttributes.getString(index);
            } else if (index == R.styleable.TitleBar_tb_right_text_color) {
                rightColor = obtainStyledAttributes.getColor(index, Color.BLACK);
            } else if (index == R.styleable.TitleBar_tb_right_text_size) {
                rightSize = obtainStyledAttributes.getDimensionPixelSize(index, 0);
            } else if (index == R.styleable.TitleBar_tb_right_text_style) {
                rightTextStyle = obtainStyledAttributes.getInt(index, 0);
            } else if (index == R.styleable.TitleBar_tb_left_text_padding_left) {
                leftTextPaddingLeft = obtainStyledAttributes.getDimensionPixelOffset(index, 0);
            } else if (index == R.styleable.TitleBar_tb_left_text_padding_right) {
                leftTextPaddingRight = obtainStyledAttributes.getDimensionPixelOffset(index, 0);
            } else if (index == R.styleable.TitleBar_tb_right_text_padding_left) {
                rightTextPaddingLeft = obtainStyledAttributes.getDimensionPixelOffset(index, 0);
            } else if (index == R.styleable.TitleBar_tb_right_text_padding_right) {
                rightTextPaddingRight = obtainStyledAttributes.getDimensionPixelOffset(index, 0);
            }
        }
        // The TypedArray must be recycled once read; by now the fields hold everything initView
        // needs.
        obtainStyledAttributes.recycle();
    }

    public void setTitle(String title) {
        mTitleTV.setText(title);
    }

    /**
     * Converting the resource's CharSequence with toString drops any styling spans.
     */
    public void setTitle(@StringRes int resId) {
        setTitle(getResources().getText(resId).toString());
    }

    public void setTitleColor(@ColorInt int color) {
        mTitleTV.setTextColor(color);
    }

    public void setTitleColorRes(@ColorRes int colorRes) {
        mTitleTV.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * Single-argument form: the size is taken in sp, the TextView default unit.
     */
    public void setTitleSize(int size) {
        mTitleTV.setTextSize(size);
    }

    /**
     * unit is a TypedValue unit constant such as TypedValue.COMPLEX_UNIT_PX, applied to size.
     */
    public void setTitleSize(int unit, int size) {
        mTitleTV.setTextSize(unit, size);
    }

    /**
     * A null drawable hides the image with GONE so it takes no space; a non-null one is set and
     * made visible again, so the slot can be toggled repeatedly.
     */
    public void setLeftActionDrawable(Drawable drawable) {
        if (drawable != null) {
            mLeftActionIV.setImageDrawable(drawable);
            mLeftActionIV.setVisibility(VISIBLE);
        } else {
            mLeftActionIV.setVisibility(GONE);
        }
    }

    public void setLeftActionDrawable(@DrawableRes int drawableRes) {
        setLeftActionDrawable(getResources().getDrawable(drawableRes));
    }

    /**
     * Null or an empty string hides the text view without clearing it, so the old text stays in
     * the view while hidden.
     */
    public void setLeftActionText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mLeftActionTV.setText(text);
            mLeftActionTV.setVisibility(VISIBLE);
        } else {
            mLeftActionTV.setVisibility(GONE);
        }
    }

    public void setLeftActionText(@StringRes int resId) {
        setLeftActionText(getResources().getText(resId).toString());
    }

    public void setLeftActionTextColor(@ColorInt int color) {
        mLeftActionTV.setTextColor(color);
    }

    public void setLeftActionTextColorRes(@ColorRes int colorRes) {
        mLeftActionTV.setTextColor(getResources().getColor(colorRes));
    }

    public void setLeftActionTextSize(int size) {
        mLeftActionTV.setTextSize(size);
    }

    public void setLeftActionTextSize(int unit, int size) {
        mLeftActionTV.setTextSize(unit, size);
    }

    /**
     * Only horizontal padding is configurable; top and bottom are reset to 0 on every call,
     * overwriting any layout padding.
     */
    public void setLeftTextPadding(int paddingLeft, int paddingRight) {
        mLeftActionTV.setPadding(paddingLeft, 0, paddingRight, 0);
    }

    /**
     * Mirrors setLeftActionDrawable for the right image, with the same null-hides rule.
     */
    public void setRightActionDrawable(Drawable drawable) {
        if (drawable != null) {
            mRightActionIV.setImageDrawable(drawable);
            mRightActionIV.setVisibility(VISIBLE);
        } else {
            mRightActionIV.setVisibility(GONE);
        }
    }

    public void setRightActionDrawable(@DrawableRes int drawableRes) {
        setRightActionDrawable(getResources().getDrawable(drawableRes));
    }

    public void setRightActionText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mRightActionTV.setText(text);
            mRightActionTV.setVisibility(VISIBLE);
        } else {
            mRightActionTV.setVisibility(GONE);
        }
    }

    public void setRightActionText(@StringRes int resId) {
        setRightActionText(getResources().getText(resId).toString());
    }

    public void setRightActionTextColor(@ColorInt int color) {
        mRightActionTV.setTextColor(color);
    }

    public void setRightActionTextColorRes(@ColorRes int colorRes) {
        mRightActionTV.setTextColor(getResources().getColor(colorRes));
    }

    public void setRightActionTextSize(int size) {
        mRightActionTV.setTextSize(size);
    }

    public void setRightActionTextSize(int unit, int size) {
        mRightActionTV.setTextSize(unit, size);
    }

    public void setRightTextPadding(int paddingLeft, int paddingRight) {
        mRightActionTV.setPadding(paddingLeft, 0, paddingRight, 0);
    }

    /**
     * Reached only from the left image; if the context is not an Activity, such as a wrapped
     * context, the tap does nothing.
     */
    @Override
    public void onClick(View v) {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    /**
     * The getters expose the inner views for changes the setters do not cover, such as click
     * listeners on the right side.
     */
    public TextView getTitleTextView() {
        return mTitleTV;
    }

    public TextView getLeftTextView() {
        return mLeftActionTV;
    }

    public TextView getRightTextView() {
        return mRightActionTV;
    }

    public ImageView getLeftImageView() {
        return mLeftActionIV;
    }

    public ImageView getRightImageView() {
        return mRightActionIV;
    }

}
