/*
 * Plays a frame-by-frame animation on an ImageView from a typed-array resource of drawable ids.
 * getInstance stores the resource id, frame interval and repeat flag. createAnim then reads the
 * frame ids and builds a FrameseAnim, whose start posts a Handler runnable that reschedules itself
 * each interval and draws the next frame. stop only clears a flag, so the loop ends on its next
 * tick and then notifies the OnAnimationStoppedListener.
 */
package com.seldadex.walking.utils.animutils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;

import com.seldadex.walking.app.AppApplication;

import java.lang.ref.SoftReference;

public class AnimationsContainer {


    public int intervalMillis = 58;  // 每帧的间隔（毫秒）
    private int resId;
    private Context mContext;
    private boolean mIsRepeat;

    /**
     * Holds only the container made last; every getInstance call builds a new one, so nothing is
     * shared between callers.
     */
    private static AnimationsContainer mInstance;


    public AnimationsContainer() {
        mContext = AppApplication.getInstance();
    }

    public static AnimationsContainer getInstance(int resId, int intervalMillis) {
        mInstance = new AnimationsContainer();
        mInstance.setResId(resId, intervalMillis,true);

        return mInstance;
    }

    public static AnimationsContainer getInstance(int resId, int intervalMillis, boolean isRepeat) {
        mInstance = new AnimationsContainer();
        mInstance.setResId(resId, intervalMillis, isRepeat);

        return mInstance;
    }

    public void setResId(int resId, int intervalMillis, boolean isRepeat) {
        this.resId = resId;
        this.intervalMillis = intervalMillis;
        this.mIsRepeat = isRepeat;
    }


    FrameseAnim frameseAnim;

    public FrameseAnim createAnim(ImageView imageView) {
        // Replaces the stored FrameseAnim, so isRuning reports only on the animation created last.
        frameseAnim = new FrameseAnim(imageView, getData(resId), intervalMillis);
        return frameseAnim;
    }

    public boolean isRuning() {
        if (frameseAnim == null) {
            return false;
        } else {
            return frameseAnim.isRunning();
        }
    }

    private int[] getData(int resId) {
        Resources res = mContext.getResources();
        TypedArray array = res.obtainTypedArray(resId);
        int len = array.length();
        int[] intArray = new int[array.length()];

        for (int i = 0; i < len; i++) {
            intArray[i] = array.getResourceId(i, 0);
        }

        array.recycle();

        return intArray;
    }

    /**
     * Non-static so that getNext reads the container's mIsRepeat; a later setResId call changes
     * whether an existing animation repeats.
     */
    public class FrameseAnim {
        private int[] mFrames; // 图片数组
        private int mIndex; // 当前显示帧
        private boolean mShouldRun; // 开始/停止播放用

        private boolean mIsRunning; // 动画是否正在播放帧

        private SoftReference<ImageView> mSoftReferenceImageView; // 软引用ImageView

        // 以减少对象创建开销
        private Bitmap mBitmap = null;

        private BitmapFactory.Options mBitmapOptions;
        private Handler mHandler;
        private int mDelayMillis;
        private OnAnimationStoppedListener mOnAnimationStoppedListener;

        public FrameseAnim(ImageView imageView, int[] frames, int intervalMillis) {
            // The no-argument Handler binds to the current thread's Looper, so the animation must
            // be built on a thread that has one, and frames are drawn on that thread.
            mHandler = new Handler();
            mFrames = frames;
            mIndex = -1;

            // 使用软引用ImageView，以防内存泄漏
            mSoftReferenceImageView = new SoftReference<ImageView>(imageView);

            mShouldRun = false;
            mIsRunning = false;

            mDelayMillis = intervalMillis;

            // Shows frame 0 at once. An empty frame array fails here, and on API 11+ the cast
            // below needs this frame to be a BitmapDrawable.
            imageView.setImageResource(mFrames[0]);

            // 如果是Android3.0+，即API级别11+，则使用inBitmap
            if (Build.VERSION.SDK_INT >= 11) {
                // 取第一帧的位图，以获取尺寸和配置
                Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();

                // 为inBitmap创建可复用的位图
                mBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

                // 设置位图选项：复用可变的inBitmap，不做采样缩放
                mBitmapOptions = new BitmapFactory.Options();
                mBitmapOptions.inBitmap = mBitmap;
                mBitmapOptions.inMutable = true;
                mBitmapOptions.inSampleSize = 1;
            }
        }

        public boolean isRunning() {
            return mIsRunning;
        }

        /**
         * 设置动画是否正在播放
         *
         */
        public void setRunning(boolean isRunning) {
            mIsRunning = isRunning;
        }

        // 获取下一帧
        private int getNext() {
            // mIndex starts at -1, so with 3 frames successive calls return 0, 1, 2; the fourth
            // sees index 3 and, when repeating, wraps to frame 0.
            mIndex++;
            if (mIndex >= mFrames.length) {
                // Without repeat, stop is requested and the last frame is shown again; the already
                // posted next tick then ends the loop.
                if (!mIsRepeat) {
                    stop();
                    return mFrames[mFrames.length - 1];
                }
                mIndex = 0;
            }
            return mFrames[mIndex];
        }

        // 开始动画
        public synchronized void start() {
            // Set before the running check so that a start called after stop, but before the next
            // tick, keeps the current loop alive.
            mShouldRun = true;

            if (mIsRunning) {
                return;
            }
            Runnable runnable = new Runnable() { // 准备好在下面重复使用
                @Override
                public void run() {
                    ImageView imageView = mSoftReferenceImageView.get();
                    // The loop ends on stop or when the ImageView was garbage collected; the
                    // listener runs on the Handler's thread.
                    if (!mShouldRun || imageView == null) {
                        mIsRunning = false;
                        if (mOnAnimationStoppedListener != null) {
                            mOnAnimationStoppedListener.AnimationStopped();
                        }
                        return;
                    }

                    mIsRunning = true;

                    // Scheduled before drawing so ticking continues while the view is hidden;
                    // hidden ticks do not advance the frame.
                    mHandler.postDelayed(this, mDelayMillis);

                    if (imageView.isShown()) { // 仅当仍在屏幕上显示时才生成帧ImageView
                        int imageRes = getNext();

                        if (mBitmap != null) { // 只在可重复使用位图时使用
                            Bitmap bitmap = null;

                            try {
                                bitmap = BitmapFactory.decodeResource(imageView.getResources(), imageRes, mBitmapOptions);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // If decoding into the reused bitmap fails, this frame comes from the
                            // resource and mBitmap is dropped, so later frames use
                            // setImageResource.
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                            } else {
                                imageView.setImageResource(imageRes);
                                mBitmap.recycle();
                                mBitmap = null;
                            }
                        } else { // 旧方式
                            imageView.setImageResource(imageRes);
                        }
                    }
                }
            };

            // Marked running before the first tick so that a second start in between does not post
            // a second loop.
            mIsRunning = true;
            mHandler.post(runnable);
        }

        // 停止动画
        public synchronized void stop() {
            mShouldRun = false;
        }

        /**
         * 设置停止监听器
         */
        public void setOnAnimStopListener(OnAnimationStoppedListener listener) {
            mOnAnimationStoppedListener = listener;
        }
    }


    public interface OnAnimationStoppedListener {
        /**
         * 动画停止时回调
         */
        void AnimationStopped();

    }
}
