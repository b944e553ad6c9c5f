/*
 * Draws a gauge whose arc position and centre number are set separately. setValue drives the
 * orange arc, setShowValue the printed number, and setUnit the caption below it. Each setter
 * invalidates, and onDraw recomputes the geometry from the current view size on every pass.
 */
package com.seldadex.walking.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * BMI gauge: a 270 degree arc filled to value / maxValue, the shown value in the middle and the
 * unit (the band name) under it.
 */
public class CustomProgress extends View {
    /**
     * Angles run clockwise from 3 o'clock, so the arc starts at lower left and sweeps 270 degrees
     * to lower right, leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private float maxValue = 100;
    private float value;
    private float showValue;
    private String unit = "";

    public CustomProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
        invalidate();
    }

    /**
     * A value that is already stored is not re-clamped against a new maximum, so set the maximum
     * before the value.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    /**
     * Clamped to 0..maxValue.
     */
    public void setValue(float value) {
        // The clamp uses the maximum that is current at call time.
        this.value = Math.max(0, Math.min(value, maxValue));
        invalidate();
    }

    public void setShowValue(float showValue) {
        this.showValue = showValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = arcPaint.getStrokeWidth();
        // The stroke width is subtracted so that the stroke stays inside the view: in a 300 x 200
        // view with a 20 px stroke, size = 180, left = 60 and top = 10.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        arcRect.set(left, top, left + size, top + size);

        // One paint serves both arcs: the grey track is drawn first and the orange progress arc
        // over it.
        arcPaint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        arcPaint.setColor(Color.parseColor("#FF8A00"));
        // With value 25 and max 100 the sweep is 67.5 degrees; a maximum of 0 or less draws no
        // progress and avoids a division by zero.
        float sweep = maxValue > 0 ? SWEEP_ANGLE * value / maxValue : 0;
        canvas.drawArc(arcRect, START_ANGLE, sweep, false, arcPaint);

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        textPaint.setTextSize(size / 5);
        // Locale.US keeps a dot as the decimal separator, so 22.46 prints as "22.5".
        canvas.drawText(String.format(Locale.US, "%.1f", showValue), cx, cy, textPaint);
        textPaint.setTextSize(size / 10);
        // The caption sits size / 6 below the centre, 30 px when size = 180, at half the number's
        // text size.
        canvas.drawText(unit, cx, cy + size / 6, textPaint);
    }
}
