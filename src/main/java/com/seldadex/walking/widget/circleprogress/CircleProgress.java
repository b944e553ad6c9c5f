/*
 * Draws a step-count gauge: a background arc, a gradient progress arc on the same circle, the
 * formatted count with a fixed suffix, optional hint and unit text, a white dot under the ring and
 * a two-tone ball at the end of the progress. Progress is held as mPercent, the value divided by
 * mMaxValue. setValue either applies it at once or animates it through startAnimator, whose frames
 * rewrite mPercent and mValue and then invalidate. onSizeChanged turns the laid-out size into the
 * radius, arc rectangle, text baselines and gradient shader. onDraw then paints text, arcs and
 * balls in that order, so later layers cover earlier ones.
 */
package com.seldadex.walking.widget.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.seldadex.walking.R;
import com.seldadex.walking.ui.main.widget.DensityUtils;

public class CircleProgress extends View {
    private static final String TAG = CircleProgress.class.getSimpleName();

    /**
     * Default step maximum; with 6000, a value of 3000 gives a percent of 0.5.
     */
    public static final int MAX_VALUE = 6000;

    private Context mContext;

    /**
     * Applies to the text and arc paints; the two ball paints always anti-alias.
     */
    private boolean antiAlias;
    private Point mCenterPoint;
    private RectF mRectF;

    private int mMaxValue = MAX_VALUE;

    private float mValue;
    private int mValueColor;
    private TextPaint mValuePaint;
    private float mValueSize;
    private float mValueOffset;
    private int mPrecision;
    private String mPrecisionFormat;

    private CharSequence mHint;
    private int mHintColor;
    private TextPaint mHintPaint;
    private float mHintOffset;

    private CharSequence mUnit;
    private int mUnitColor;
    private TextPaint mUnitPaint;
    private float mUnitSize;
    private float mUnitOffset;

    private Paint mArcPaint;
    private Paint mBgArcPaint;
    private float mStartAngle;
    private float mSweepAngle;
    private float mRadius;
    private float mArcWidth;
    private int mBgArcColor;
    private float mBgArcWidth;
    /**
     * 文本(mHint, mValue, mUnit)在圆中占的百分比
     */
    private float mTextOffsetPercentInRadius;
    private int mDefaultSize;
    private float mHintSize;
    private long mAnimTime;
    private ValueAnimator mAnimator;
    /**
     * Progress as a fraction of mMaxValue. drawArc caps the sweep at 1 without changing this
     * field, while dotball writes any value above 1 back as 1.
     */
    private float mPercent;
    private int[] mGradientColors;
    private SweepGradient mSweepGradient;
    private Paint mWhitePaint;

    /**
     * Fill paint whose colour dotball switches from the halo colour to the core colour on every
     * draw, ending on the core colour.
     */
    private Paint mBluePaint;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        // Default used by measureV when the parent does not give an exact size.
        mDefaultSize = DensityUtils.dipToPx(mContext, 150);
        // Gives startAnimator something to cancel on the first call; each start replaces it with a
        // new animator.
        mAnimator = new ValueAnimator();
        mRectF = new RectF();
        mCenterPoint = new Point();

        // 初始化自定义属性
        initAttrs(attrs);

        // 初始化画笔
        initPaint();

        // With immediate false this goes through startAnimator, so the attribute value is animated
        // in from mPercent 0 over mAnimTime.
        setValue(mValue, false);
    }

    /**
     * 初始化自定义属性
     */
    private void initAttrs(AttributeSet attrs) {

        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        antiAlias = typedArray.getBoolean(R.styleable.CircleProgressBar_rpb_antiAlias, true);

        mHint = typedArray.getString(R.styleable.CircleProgressBar_rpb_hint);
        mHintColor = typedArray.getColor(R.styleable.CircleProgressBar_rpb_hintColor, Color.BLACK);
        mHintSize = typedArray.getDimension(R.styleable.CircleProgressBar_rpb_hintSize, 15);

        // 默认值为 50
        mValue = typedArray.getFloat(R.styleable.CircleProgressBar_rpb_value, 50);
        mPrecision = typedArray.getInt(R.styleable.CircleProgressBar_rpb_precision, 0);
        mPrecisionFormat = getPrecisionFormat(mPrecision);
        mValueColor = typedArray.getColor(R.styleable.CircleProgressBar_rpb_valueColor, Color.BLACK);
        mValueSize = typedArray.getDimension(R.styleable.CircleProgressBar_rpb_valueSize, 15);

        mUnit = typedArray.getString(R.styleable.CircleProgressBar_rpb_unit);
        mUnitColor = typedArray.getColor(R.styleable.CircleProgressBar_rpb_unitColor, Color.BLACK);
        mUnitSize = typedArray.getDimension(R.styleable.CircleProgressBar_rpb_unitSize, 30);

        mArcWidth = typedArray.getDimension(R.styleable.CircleProgressBar_rpb_progressWidth, 15);
        mStartAngle = typedArray.getFloat(R.styleable.CircleProgressBar_rpb_startAngle, 90);

        mSweepAngle = typedArray.getFloat(R.styleable.CircleProgressBar_rpb_sweepAngle, 30);
        mBgArcColor = typedArray.getColor(R.styleable.CircleProgressBar_rpb_bgArcColor, Color.WHITE);
        mBgArcWidth = typedArray.getDimension(R.styleable.CircleProgressBar_rpb_bgArcWidth, 15);
        mTextOffsetPercentInRadius = typedArray.getFloat(R.styleable.CircleProgressBar_rpb_textOffsetPercentInRadius, 0.33f);
        mAnimTime = typedArray.getInt(R.styleable.CircleProgressBar_rpb_animTime, 1000);

        int gradientArcColorsId = typedArray.getResourceId(R.styleable.CircleProgressBar_rpb_gradientArcColors, 0);
        // The gradient colours come from the integer-array resource named by rpb_gradientArcColors
        // and feed the SweepGradient built in updateArcPaint.
        mGradientColors = getResources().getIntArray(gradientArcColorsId);

        typedArray.recycle();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // hint
        mHintPaint = new TextPaint();
        mHintPaint.setAntiAlias(antiAlias);
        mHintPaint.setTextSize(mHintSize);
        mHintPaint.setColor(mHintColor);
        mHintPaint.setTextAlign(Paint.Align.CENTER);

        // value
        mValuePaint = new TextPaint();
        mValuePaint.setAntiAlias(antiAlias);
        mValuePaint.setTextSize(mValueSize);
        mValuePaint.setColor(mValueColor);
        mValuePaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "UnidreamLED.ttf"));

        // Centre alignment makes the x given to drawText the middle of the string, which is why
        // drawText can pass mCenterPoint.x directly.
        mValuePaint.setTextAlign(Paint.Align.CENTER);

        // unit
        mUnitPaint = new TextPaint();
        mUnitPaint.setAntiAlias(antiAlias);
        mUnitPaint.setTextSize(mUnitSize);
        mUnitPaint.setColor(mUnitColor);
        mUnitPaint.setTextAlign(Paint.Align.CENTER);

        // arc
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(antiAlias);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mArcWidth);
        // Round caps extend each end of the progress arc by half the stroke width past its sweep.
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);

        // background arc
        mBgArcPaint = new Paint();
        mBgArcPaint.setAntiAlias(antiAlias);
        mBgArcPaint.setColor(mBgArcColor);
        mBgArcPaint.setStyle(Paint.Style.STROKE);
        mBgArcPaint.setStrokeWidth(mBgArcWidth);
        mBgArcPaint.setStrokeCap(Paint.Cap.ROUND);

        //白色小球部画笔
        mWhitePaint = new Paint();
        mWhitePaint.setAntiAlias(true);
        mWhitePaint.setStyle(Paint.Style.FILL);
        mWhitePaint.setColor(Color.WHITE);

        //蓝色小球画笔
        mBluePaint = new Paint();
        mBluePaint.setAntiAlias(true);
        mBluePaint.setStyle(Paint.Style.FILL);
        mBluePaint.setColor(Color.parseColor("#5BD2FF"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, an AT_MOST spec of 400 px with a 450 px default gives 400.
        int width = measureV(widthMeasureSpec, mDefaultSize);
        int height = measureV(heightMeasureSpec, mDefaultSize);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, "onSizeChanged: w = " + w + "; h = " + h + "; oldw = " + oldw + "; oldh = " + oldh);

        // 弧形的矩阵区域
        float maxArcWidth = Math.max(mArcWidth, mBgArcWidth);
        // Example: w = h = 400, no padding, both strokes 15, gives (400 − 30) / 2 = 185, using
        // integer division on the truncated stroke width.
        mRadius = (Math.min(w - getPaddingLeft() - getPaddingRight() - 2 * (int) maxArcWidth,
                h - getPaddingTop() - getPaddingBottom() - 2 * (int) maxArcWidth)) / 2;
        mCenterPoint.x = w / 2;
        mCenterPoint.y = h / 2;
        // The rectangle reaches half the thicker stroke past the radius. With the numbers above,
        // left = 200 − 185 − 7.5 = 7.5, so the arc centreline sits at 192.5 and the stroke's outer
        // edge touches the view edge.
        mRectF.left = mCenterPoint.x - mRadius - maxArcWidth / 2;
        mRectF.top = mCenterPoint.y - mRadius - maxArcWidth / 2;
        mRectF.right = mCenterPoint.x + mRadius + maxArcWidth / 2;
        mRectF.bottom = mCenterPoint.y + mRadius + maxArcWidth / 2;

        // 获取文本的偏移y
        //getBaselineOffsetFromY用于文本在Y轴上的中心对齐. 为了让文字重心在画布中心
        mValueOffset = mCenterPoint.y + getBaselineOffsetFromY(mValuePaint);

        // The hint baseline is raised and the unit baseline lowered by a fraction of the radius;
        // with radius 185 and 0.33, each is about 61 px from the centre before the baseline shift.
        mHintOffset = mCenterPoint.y - mRadius * mTextOffsetPercentInRadius + getBaselineOffsetFromY(mHintPaint);
        mUnitOffset = mCenterPoint.y + mRadius * mTextOffsetPercentInRadius + getBaselineOffsetFromY(mUnitPaint);

        // The shader is rebuilt here because it is centred on mCenterPoint, which only now holds
        // the laid-out centre.
        updateArcPaint();
    }

    private float getBaselineOffsetFromY(Paint textPaint) {
        // Adding this to a y moves the baseline down so the glyphs sit roughly centred on that y.
        return measureTextHeight(textPaint) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制文本
        drawText(canvas);

        // 绘制两个弧形
        drawArc(canvas);

        //绘制两个小球
        dotball(canvas);
    }

    /**
     * 绘制文本
     */
    private void drawText(Canvas canvas) {
        // With precision 0 the format is "%.0f", so 1234.6 is shown as "1235".
        String str = String.format(mPrecisionFormat, mValue);
        canvas.drawText(str, mCenterPoint.x, mValueOffset - DensityUtils.dipToPx(mContext, 3), mValuePaint);
        // The suffix uses the centre-aligned hint paint and is placed half the digits' width plus
        // 9dp right of centre, on the same raised baseline. It therefore follows the end of the
        // number whatever its length.
        canvas.drawText("步", mCenterPoint.x + getTextWidth(mValuePaint, str) / 2 + DensityUtils.dipToPx(mContext, 9), mValueOffset - DensityUtils.dipToPx(mContext, 3), mHintPaint);
        if (mHint != null) {
            canvas.drawText(mHint.toString(), mCenterPoint.x, mHintOffset, mHintPaint);
        }
        if (mUnit != null) {
            // The unit is raised 12dp above its computed baseline.
            canvas.drawText(mUnit.toString(), mCenterPoint.x, mUnitOffset - DensityUtils.dipToPx(mContext, 12), mUnitPaint);
        }

    }

    /**
     * 获取text宽度
     */
    public int getTextWidth(Paint paint, String str) {
        // Sums each character's width rounded up, so the result can be a few pixels wider than the
        // drawn text. A null or empty string gives 0.
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * 绘制两个弧形：一个表示进度弧, 另一个表示背景弧
     */

    private void drawArc(Canvas canvas) {
        canvas.save();
        // 绘制背景圆弧
        float sweep = mSweepAngle * Math.min(mPercent, 1);
        // After this rotation, angle 0 in both drawArc calls means mStartAngle, so both arcs are
        // measured from the start angle.
        canvas.rotate(mStartAngle, mCenterPoint.x, mCenterPoint.y);
        // The background covers only the part not yet reached: with the numbers above, progress
        // spans 0–150 and background 150–300.
        canvas.drawArc(mRectF, sweep, mSweepAngle - sweep, false, mBgArcPaint);
        // 绘制弧形
        canvas.drawArc(mRectF, 0, sweep, false, mArcPaint);
        // Restoring first keeps the white dot unrotated. It stays below the centre, 1.5 background
        // widths past the radius, whatever the start angle.
        canvas.restore();
        //绘制白色小球
        canvas.drawCircle(getWidth()/2, getHeight()/2+mRadius+3*mBgArcWidth/2,  mBgArcWidth, mWhitePaint);

    }

    //绘制小球
    private void dotball(Canvas canvas){
        // No ball is drawn at zero or negative progress.
        if(0>=mPercent){
            return;
        }
        if(mPercent>1){
            // This writes back into mPercent, so a value above mMaxValue is drawn as full from
            // here on.
            mPercent=1;
        }
        //一个360°的圆，除去中间空出来的角度即为进度条角度
        float degrees =90 + mSweepAngle*mPercent;
        canvas.translate(getWidth()/2,getHeight()/2);
        canvas.rotate(degrees);
        //平移的距离=圆环半径+小球的半径+一点点间隔
        canvas.translate(mRadius+mBgArcWidth+DensityUtils.dipToPx(mContext,2),0);
        //浅色小球范围扩大 确认在彩色小球背后显示
        mBluePaint.setColor(Color.parseColor("#B7EAFC"));
        // The halo is drawn first and larger, so the core drawn next covers its middle.
        canvas.drawCircle(0, 0, mBgArcWidth*1.6f, mBluePaint);
        mBluePaint.setColor(Color.parseColor("#5BD2FF"));
        canvas.drawCircle(0,0,mBgArcWidth*1f,mBluePaint);


    }

    /**
     * 更新渐变的弧形画笔
     */
    private void updateArcPaint() {
        // With null positions the colours are spread evenly around the full circle. The shader
        // follows the canvas rotation in drawArc, so the gradient starts at mStartAngle.
        mSweepGradient = new SweepGradient(mCenterPoint.x, mCenterPoint.y, mGradientColors, null);
        mArcPaint.setShader(mSweepGradient);
    }

    /**
     * 获取进度数字
     */
    public float getValue() {
        return mValue;
    }

    /**
     * 设置进度数字
     *
     * @param value 进度值
     */
    public void setValue(float value, boolean immediate) {
        if (immediate) {
            // Cancelling stops a running animation so its frames cannot overwrite the value set
            // here.
            mAnimator.cancel();
            // Later animated setValue calls will use this 500 ms duration.
            mAnimTime = 500;
            mValue = value;
            // Example: 3000 with a maximum of 6000 gives 0.5.
            mPercent = value / mMaxValue;
            invalidate();
        } else {
            // Starts from the percent currently shown, so a call during an animation continues
            // from the on-screen position.
            float startPercent = mPercent;
            float endPercent = value / mMaxValue;
            startAnimator(startPercent, endPercent, mAnimTime);
        }

    }

    /**
     * 启动动画
     *
     * @param startPercent 开始位置
     * @param endPercent   结束位置
     * @param animTime     时长
     */
    private void startAnimator(float startPercent, float endPercent, long animTime) {
        mAnimator.cancel();
        // The previous animator was cancelled just above, so only this listener writes mPercent
        // and mValue.
        mAnimator = ValueAnimator.ofFloat(startPercent, endPercent);
        mAnimator.setDuration(animTime);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取当前进度
                mPercent = (float) animation.getAnimatedValue();
                // The shown number counts with the arc and ends at endPercent × mMaxValue, subject
                // to float rounding.
                mValue = mPercent * mMaxValue;
                //刷新进度
                CircleProgress.this.invalidate();
            }
        });
        mAnimator.start();
    }

    /**
     * 设置最大的步数
     */
    public void setMaxValue(int maxValue) {
        // Only later setValue calls and animation frames use the new maximum; the current mPercent
        // is not rescaled.
        mMaxValue = maxValue;
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    /**
     * 重置
     */
    public void reset() {
        // Always takes 1000 ms, whatever mAnimTime is, and mValue falls to 0 along with the arc.
        startAnimator(mPercent, 0f, 1000);
    }

    /**
     * 获取数字精度格式化的格式
     */
    public String getPrecisionFormat(int precision) {
        // Example: 2 gives "%.2f".
        return "%." + precision + "f";
    }

    /**
     * 测量
     */
    public int measureV(int measureSpec, int defaultSize) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // EXACTLY keeps the given size, AT_MOST takes the smaller of the default and the limit,
        // and any other mode uses the default.
        result = mode == MeasureSpec.EXACTLY ? size : mode == MeasureSpec.AT_MOST ? Math.min(defaultSize, size) : defaultSize;
        return result;
    }

    /**
     * 得到文本高度
     */
    public float measureTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so its absolute value is the height above the baseline; the descent
        // below it is subtracted.
        return Math.abs(fm.ascent) - fm.descent;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
