/*
 * Draws a full background ring and a rotating gradient arc, and keeps the step stages used to
 * place markers around that ring. initAttrs reads sizes from rpbr_ attributes. onSizeChanged turns
 * the laid-out size into mRadius and an arc rectangle centred on the origin, and onDraw uses that
 * rectangle after translating the canvas to the view centre. The rotation is stored in
 * currentAngle and advances by angleStep on each onDraw call, so its speed depends on how many
 * frames the thread's postInvalidate calls produce. setStepTag stores the stage list and its top
 * step count. drawStageBall and drawStepStage use them to work out a ball position and a label
 * position for each stage.
 */
package com.seldadex.walking.widget.circleprogress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.seldadex.walking.R;
import com.seldadex.walking.ui.main.bean.WalkRewardBean;

import java.util.List;

/**
 * Full background ring with a gradient arc that keeps rotating. A background thread requests a
 * redraw every 20ms until the view is detached.
 */
public class RoateCircleProgress extends View {
    /**
     * Default size given to MiscUtil.measure for both dimensions.
     */
    private int mDefaultSize;
    private int[] gradientArcColors;
    private float mSweepAngle;
    private float mRadius;
    private float mArcWidth;
    private int mBgArcColor;
    private float mBgArcWidth;
    private RectF mRectF;
    private Paint rotePaint;
    private Paint mBgArcPaint;
    private Context mContext;

    private float width;
    private float height;


    /**
     * Starts at the default sweep of 360, so the first onDraw wraps it to 0.
     */
    private float currentAngle = 360;// 当前扫描到的角度
    /**
     * Size of the gap in the progress arc. The arc starts at presentAngle − 2 and sweeps
     * mSweepAngle − presentAngle, so with a 360 sweep it covers 70°–358° of the rotated frame.
     */
    private float presentAngle = 72;

    /**
     * Degrees added per onDraw; at one frame per 20 ms that is about 150° a second, or about 2.4 s
     * per turn.
     */
    private float angleStep = 3; //追上背景进度的速度
    /**
     * Subtracted from half the smaller side when onSizeChanged computes mRadius.
     */
    int paddingSz;  //所在的padding


    private boolean canRun=true;


    private Thread thread = new Thread(){

        @Override
        public void run() {
            // An interrupt ends the loop here, or through the catch below if it arrives during the
            // sleep.
            while(!isInterrupted()){
                if(canRun){
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        return;
                    }
                    // postInvalidate can be called off the UI thread and queues an onDraw there.
                    postInvalidate();
                }

            }
        }
    };
    private Paint mWhitePaint;
    List<WalkRewardBean.DataBean.WalkBean> rewordsList;
    private Paint textPaint;
    /**
     * Set by setStepTag; dividing a step count by it and multiplying by 360 gives the stage angle.
     */
    private float maxStep;
    private float ballSize;
    int textOffSetW;

    public RoateCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        initAttrs(attrs);
        initPaint();
        // Daemon, so the redraw loop does not keep the process alive on its own.
        thread.setDaemon(true);
        thread.start();
    }


    private void initAttrs(AttributeSet attrs) {
        mDefaultSize = MiscUtil.dipToPx(mContext,150);
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CircleProgressBarRoat);
        mSweepAngle = typedArray.getFloat(R.styleable.CircleProgressBarRoat_rpbr_sweepAngle, 360);
        int gradientArcColorsId = typedArray.getResourceId(R.styleable.CircleProgressBarRoat_rpbr_gradientArcColors, 0);
        gradientArcColors = getResources().getIntArray(gradientArcColorsId);
        mArcWidth = typedArray.getDimension(R.styleable.CircleProgressBarRoat_rpbr_progressWidth, 20);
        mBgArcColor = typedArray.getColor(R.styleable.CircleProgressBarRoat_rpbr_bgArcColor, Color.WHITE);
        mBgArcWidth = typedArray.getDimension(R.styleable.CircleProgressBarRoat_rpbr_bgArcWidth, 20);
        // Stage balls take half the background stroke width as their radius.
        ballSize=mBgArcWidth/2;
        paddingSz=MiscUtil.dipToPx(mContext,26);
        // Gap between a stage ball and its label.
        textOffSetW=MiscUtil.dipToPx(mContext,15);
        typedArray.recycle();
    }

    private void initPaint() {
        rotePaint = new Paint();
        rotePaint.setAntiAlias(true);
        rotePaint.setStrokeWidth(mArcWidth);
        rotePaint.setStyle(Paint.Style.STROKE);

        rotePaint.setStrokeCap(Paint.Cap.ROUND);


        // background arc
        mBgArcPaint = new Paint();
        mBgArcPaint.setAntiAlias(true);
        mBgArcPaint.setColor(mBgArcColor);
        mBgArcPaint.setStyle(Paint.Style.STROKE);
        mBgArcPaint.setStrokeWidth(mBgArcWidth);
        mBgArcPaint.setStrokeCap(Paint.Cap.ROUND);

        //白色小球部画笔
        mWhitePaint = new Paint();
        mWhitePaint.setAntiAlias(true);
        mWhitePaint.setStyle(Paint.Style.FILL);
        mWhitePaint.setColor(Color.parseColor("#fffffbfb"));

        //文字颜色画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "DIN-Regular.otf"));
        textPaint.setTextSize(MiscUtil.sp2px(mContext,12));
    }
    /**
     * 设置各个阶段的步数
     */
    public void setStepTag(List<WalkRewardBean.DataBean.WalkBean> rewordList){
        // Lists with one entry or none are ignored, leaving the earlier list and maxStep in place.
        if(rewordList.size()>1){
            rewordsList=rewordList;
            // Example: a last lower limit of 8000 puts a stage with upper limit 2000 at 2000 /
            // 8000 × 360 = 90°.
            maxStep=rewordList.get(rewordList.size()-1).getStepLowerLimit();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a step of 3 from 0, the angle reaches exactly 360 and then wraps to 0.
        if (currentAngle >= mSweepAngle) {// 整个圆圈扫描完毕后，该圆圈的起始角等于上一个圆圈的终止角时，上个圆圈消失.同时新的圆圈起始角重新开始，终止角也重新增长.
            currentAngle = currentAngle - mSweepAngle;
        } else {

            currentAngle += angleStep;
        }
        //画背景弧
        canvas.save();
        canvas.translate(width / 2, height / 2);//将坐标原点移动到控件中心
        // The background ring is drawn without rotation over the full sweep.
        canvas.drawArc(mRectF, 0, mSweepAngle,false, mBgArcPaint);
        canvas.restore();

        //画进度弧
        canvas.save();
        canvas.translate(width / 2, height / 2);
        canvas.rotate(currentAngle, 0, 0);
        // The shader is made in the rotated frame, so its colours turn with the arc instead of
        // staying fixed on screen.
        rotePaint.setShader(new SweepGradient(0, 0, gradientArcColors, null));
        canvas.drawArc(mRectF, presentAngle-2, mSweepAngle-presentAngle, false, rotePaint);
        canvas.restore();
    }
  //描绘各阶段的tag与小球
    private void drawStageBall(Canvas canvas){
        if (rewordsList != null && rewordsList.size() >= 1) {
            canvas.save();
            canvas.translate(width / 2, height / 2);//将坐标原点移动到控件中心
            // Every entry except the last gets a ball.
            for (int i=0;i<rewordsList.size()-1;i++){
                canvas.save();
                // Degrees clockwise from the bottom of the ring.
                float angle=rewordsList.get(i).getStepUpperLimit()/maxStep*360;
                //计算小球圆心
                float pointX = 0;
                float pointY = 0;
                // Balls sit one background stroke width inside mRadius.
                float radius=mRadius-mBgArcWidth;//小球的旋转半径
                // Taken together, the branches give x = −r·sin(angle) and y = r·cos(angle), with π
                // taken as 3.14. That puts 0° at the bottom, 90° left, 180° top and 270° right,
                // with y growing downward.
                if (angle==0) {
                    pointX = 0;
                    pointY=radius;
                }
                else if (angle > 0 && angle <= 90) {
                    double pt=radius;
                    pointX =- (float) (pt * (Math.cos(((90 - angle) * 3.14f / 180))));
                    pointY = (float) (pt * (Math.sin(((90 - angle) * 3.14f / 180))));
                }
                else if (angle > 90 && angle <= 180) {
                    double pt=radius;
                    pointX =- (float) (pt * (Math.cos(((angle - 90) * 3.14f / 180))));
                    pointY =- (float) (pt * (Math.sin(((angle - 90) * 3.14f / 180))));

                }
                else if (angle > 180 && angle <= 270) {
                    double pt=radius;
                    pointX = (float) (pt * (Math.cos(((270 - angle) * 3.14f / 180))));
                    pointY =- (float) (pt * (Math.sin(((270 - angle) * 3.14f / 180))));
                }
                else if (angle > 270) {
                    double pt=radius;
                    pointX = (float) (pt * (Math.cos(((angle - 270) * 3.14f / 180))));
                    pointY = (float) (pt * (Math.sin(((angle - 270) * 3.14f / 180))));
                }
                //绘制白色小球
                canvas.drawCircle(pointX,pointY,ballSize,mWhitePaint);
                drawStepStage(canvas,i,pointX,pointY);//绘制对应阶段文本
                canvas.restore();
            }
            canvas.restore();


        }
    }
    //描绘各个阶段的文本区域
    private void drawStepStage(Canvas canvas,int index,float pointX,float pointY){
        if (rewordsList != null && rewordsList.size() >= 1) {
            float len=textPaint.measureText(rewordsList.get(index).getStepUpperLimit()+"");//计算字段的框宽
            float tHeight=measureTextHeight(textPaint);//计算字段的高
            float offsetY=tHeight/2;//纵向偏移
            // Puts the baseline half the text height below the ball centre, so the label is
            // vertically centred on the ball before the corrections below.
            float startY=pointY+offsetY;//文本起始y坐标
            float topLeft=offsetY-ballSize;//根据框的高计算出左上角坐标高度
            //特殊位置文本纠正
            float ang=rewordsList.get(index).getStepUpperLimit()/maxStep*360;
            // textPaint keeps the default left alignment, so pointX becomes the left edge; labels
            // at the bottom are centred and moved below the ball.
            if(ang==0||ang==360){//水平居中即可
                 pointX=pointX-len/2;
                 startY=startY+tHeight-topLeft+textOffSetW;
            }else if(ang>0&&ang<=90){
                if(ang==90){
                    pointX=pointX-len-ballSize/2-textOffSetW;
                }else{
                    // Left-side labels end left of the ball; at 45° the shift is len + len·0.5/2 =
                    // 1.25·len, plus half a ball and the gap.
                    pointX=pointX-(len+len*((90-ang)/90)/2)-ballSize/2-textOffSetW;
                }
                if(ang<45){//此处为减少动态调整幅度设定
                    // Near the bottom the label is pushed down; at 30° that is (60/45)·tHeight/2 ≈
                    // 0.67·tHeight plus half the gap.
                    startY=startY+(90-ang)/45*tHeight/2+textOffSetW/2;
                }

            }else if(ang>90&&ang<=180){
                if(ang==180){
                    pointX=pointX-len/2;
                    // A label at the top is centred and raised above the ball.
                    startY=startY-tHeight+topLeft-textOffSetW;
                }else{
                    pointX=pointX-(len+len*((ang-90)/90)/2)-ballSize/2-textOffSetW;
                }
                if(ang>135&&ang<180){
                    startY=startY-(ang-135)/45*tHeight/2-textOffSetW/2;
                }

            }else if(ang>180&&ang<=270){
                if(ang==270){
                    // Right-side labels start right of the ball.
                    pointX=pointX+ballSize/2+textOffSetW;
                }else{
                    pointX=pointX+ballSize/2+(270-ang)/90*len/2+textOffSetW;
                }
                if(ang>180&&ang<225){
                    startY=startY-(225-ang)/45*tHeight/2-textOffSetW/2;
                }

            }else if(ang>270){
                pointX=pointX+ballSize/2+(ang-270)/90*len/2+textOffSetW;
                if(ang<360&&ang>315){
                    startY=startY+(ang-315)/45*tHeight/2+textOffSetW/2;
                }

            }

            canvas.drawText(rewordsList.get(index).getStepUpperLimit()+"",pointX,startY,textPaint);
        }
    }



    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();
        // Example: a 300 px square view with paddingSz 50 px gives a radius of 100.
        mRadius = Math.min(width, height) / 2-paddingSz;
        // Inset by the arc width and centred on the origin; radius 100 and width 20 give ±80.
        mRectF = new RectF(-mRadius + mArcWidth, -mRadius + mArcWidth, mRadius - mArcWidth, mRadius - mArcWidth);
    }

    private float getSWidth() {
        // Screen width in pixels from the display metrics.
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MiscUtil.measure(widthMeasureSpec,mDefaultSize),MiscUtil.measure(heightMeasureSpec,mDefaultSize));
    }

    public float measureTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return Math.abs(fm.ascent) - fm.descent;
    }

    public void setRunStep(float runStep) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The view is done with: the redraw thread ends.
        thread.interrupt();
    }
}
