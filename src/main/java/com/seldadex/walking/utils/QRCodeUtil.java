/*
 * Builds QR code bitmaps with ZXing and post-processes images for sharing. The full
 * createQRCodeBitmap overload does the work: it encodes the content, trims the quiet zone with
 * reduceWhite, colours each module, and can overlay a centered logo with addLogo. The shorter
 * overloads only fill in defaults: black on white, error level "H" and margin "4". Other helpers
 * compose a head image onto a card, round corners, save a PNG to external storage, or turn a
 * bitmap into Base64.
 */
package com.seldadex.walking.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class QRCodeUtil {

    @Nullable
    public static Bitmap createQRCodeBitmap(boolean isShowCornerRadius, @Nullable String content, int widthPix) {
        // Rounding is applied only to a successful result. The corner radius is 2dp converted to
        // pixels.
        Bitmap dealQrCode = createQRCodeBitmap(content, widthPix, "UTF-8", "H", "4", Color.BLACK, Color.WHITE, null, null, 0f);
        if (isShowCornerRadius && dealQrCode != null) {
            return getRoundedCornerBitmap(dealQrCode, DeviceUtils.dip2px(2f));
        } else {
            return dealQrCode;
        }
    }

    @Nullable
    public static Bitmap createQRCodeBitmap(@Nullable String content, int widthPix, @ColorInt int foreground, @ColorInt int background) {
        return createQRCodeBitmap(content, widthPix, "UTF-8", "H", "4", foreground, background, null, null, 0f);
    }

    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int widthPix, @Nullable Bitmap foregroundBitmap, float logoPercent) {
        return QRCodeUtil.createQRCodeBitmap(content, widthPix, "utf-8", "H", "4", Color.BLACK, Color.WHITE, null, foregroundBitmap, logoPercent);
    }

    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int widthPix, Bitmap background) {
        return QRCodeUtil.createQRCodeBitmap(content, widthPix, "UTF-8", "H", "4", Color.BLACK, Color.WHITE, background, null, 0f);
    }

    @Nullable
    public static Bitmap createQRCodeBitmap(@Nullable String content, int widthPix, @Nullable String characterSet, @Nullable String errorCorrectionLevel,
                                            @Nullable String marginWhite, @ColorInt int foregroundColor, @ColorInt int backgroundColor,
                                            @Nullable Bitmap backgroundBitmap, @Nullable Bitmap foregroundBitmap, float logoPercent) {
        // Empty content or a non-positive width returns null before any encoding. The other null
        // result comes from a WriterException.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (widthPix <= 0) {
            return null;
        }
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
            }
            if (!TextUtils.isEmpty(marginWhite)) {
                hints.put(EncodeHintType.MARGIN, marginWhite);
            }
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, widthPix);
            // ZXing pads the symbol to the full widthPix square. reduceWhite crops to the dark
            // modules plus 3dp of white on each side, so the bitmap built below can be narrower
            // than widthPix.
            bitMatrix = reduceWhite(bitMatrix, DeviceUtils.dip2px(3f));
            if (backgroundBitmap != null) {
                // The background image is scaled to widthPix but sampled at matrix coordinates.
                // Only its top-left matrixWidth square shows through the dark modules.
                backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, widthPix, widthPix, false);
            }
            // Only the width is used for both sides, relying on the cropped matrix being square,
            // as a QR symbol is.
            int matrixWidth = bitMatrix.getWidth();
            int[] pixelArray = new int[matrixWidth * matrixWidth];
            for (int y = 0; y < matrixWidth; ++y) {
                // 从行开始迭代列
                for (int x = 0; x < matrixWidth; ++x) {
                    // 当 bit matrix 为 true 时为前景像素
                    // 当 bit matrix 为 false 时为背景像素
                    if (bitMatrix.get(x, y)) {
                        // 如果背景图不为空，那么展示背景图，否则展示前景色
                        if (backgroundBitmap != null) {
                            // The pixel array is row-major: with matrixWidth 200, module (x=5,
                            // y=2) lands at index 2*200+5 = 405.
                            pixelArray[y * matrixWidth + x] = backgroundBitmap.getPixel(x, y);
                        } else {
                            pixelArray[y * matrixWidth + x] = foregroundColor;
                        }
                    } else {
                        pixelArray[y * matrixWidth + x] = backgroundColor;
                    }
                }
            }
            // 初始化位图并设置像素点
            Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixWidth, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixelArray, 0, matrixWidth, 0, 0, matrixWidth, matrixWidth);
            if (foregroundBitmap != null) {
                // logoPercent is only read here. The overloads that pass 0f also pass a null logo,
                // so they never reach addLogo.
                return addLogo(bitmap, foregroundBitmap, logoPercent);
            } else {
                return bitmap;
            }
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    private static Bitmap addLogo(@Nullable Bitmap src, @Nullable Bitmap logo, float percent) {
        if (src == null) {
            return null;
        }
        if (logo == null) {
            return src;
        }

        // Any fraction outside 0..1 falls back to 0.2. A value of exactly 0 is kept and would
        // scale the logo to nothing.
        if (percent < 0 || percent > 1) {
            percent = 0.2f;
        }

        //获取图片的宽高
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        // 最终的图片开始绘制
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // The scale makes the logo a fixed share of the code's size whatever its own size.
        // Example: a 400px code, percent 0.2 and a 100px logo give sx = 400*0.2/100 = 0.8, so the
        // logo is drawn 80px wide.
        float sx = srcWidth * percent / logoWidth;
        float sy = srcHeight * percent / logoHeight;
        // Scaling about the canvas centre, then drawing the logo centred in unscaled coordinates,
        // keeps it centred after scaling. The centre points use integer division.
        canvas.scale(sx, sy, srcWidth / 2, srcHeight / 2);
        canvas.drawBitmap(logo, srcWidth / 2 - logoWidth / 2, srcHeight / 2 - logoHeight / 2, null);
        return bitmap;
    }


    /**
     * 设置名片样式显示
     */
    public static Bitmap toConformBitmap(Bitmap bitmap, Bitmap myHead, boolean isShowCornerRadius) {
        if (bitmap == null) {
            return null;
        } else {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            //创建一个bitmap
            Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            //将该图片作为画布
            Canvas canvas = new Canvas(newBitmap);
            //在画布 0，0坐标上开始绘制原始图片
            canvas.drawBitmap(bitmap, 0, 0, null);
            //在画布上绘制上去要加载的图片
            int person_top = 0;
            if (isShowCornerRadius) {
                // The head image is centred horizontally, and its top edge sits at a fixed
                // fraction of the card height. For h = 1000 that is y = 362 with corner rounding
                // and y = 377 without, matching the two QR layouts the card is drawn for.
                person_top = (int) (h * 0.362f);
            } else {
                person_top = (int) (h * 0.377f);
            }
            canvas.drawBitmap(myHead, (w / 2 - myHead.getWidth() / 2), person_top, null);
            canvas.save();
            canvas.restore();
            return newBitmap;
        }
    }

    private static BitMatrix reduceWhite(BitMatrix bitMatrix, int white) {
        int tempW = white * 2;
        // getEnclosingRectangle gives {left, top, width, height} of the set bits.
        int[] rec = bitMatrix.getEnclosingRectangle();
        // The new size is the content plus white on both sides. Example: rec = {40, 40, 320, 320}
        // and white = 9 give a 338x338 matrix.
        int resWidth = rec[2] + tempW;
        int resHeight = rec[3] + tempW;

        // 按二维码实际内容区域加上留白创建新的矩阵
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight); // 全白
        resMatrix.clear();
        for (int i = white; i < resWidth - white; i++) { // 循环，将2维码又画出来
            for (int j = white; j < resHeight - white; j++) {
                // Each target cell maps back by removing the border and adding the crop offset. In
                // the example above, target (9, 9) reads source (40, 40).
                if (bitMatrix.get(i - white + rec[0], j - white + rec[1])) {
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix;
    }

    public static boolean saveBitmapToSdCard(Activity activity, Bitmap bitmap) {
        File file;
        // Images go to a shareProduct folder under the external storage root. Each file is named
        // by the current time in milliseconds, so separate saves do not collide.
        String path = Environment.getExternalStorageDirectory() + "/shareProduct/";
        File filePath = new File(path);
        if (!filePath.exists()) {
            filePath.mkdir();
        }
        file = new File(path + System.currentTimeMillis() + ".png");
        if (!file.exists()) {
            try {
                // Writing is attempted only while external storage is mounted. Otherwise a toast
                // reports it and false is returned.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    // The media scanner broadcast makes the new PNG visible to gallery apps.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    activity.sendBroadcast(intent);
                    Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                    // true is returned only after the file is written and the broadcast is sent.
                    // An existing file or an I/O error ends in false.
                    return true;
                } else {
                    Toast.makeText(activity, "不能读取到SD卡", Toast.LENGTH_SHORT).show();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        String base64 = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // The bitmap is stored as a JPEG at quality 100, so any transparency is lost. A
                // null bitmap yields null.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // data.
                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks into the output.
                base64 = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64;
    }

    /**
     * 获取一张圆角弧度图片
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap source, float roundPx) {
        Bitmap bitmap = Bitmap.createBitmap(
                source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);//创建一张空图
        Canvas canvas = new Canvas(bitmap);//创建一张画布
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // Only the alpha of this opaque paint matters. The rounded rectangle becomes the mask that
        // the next draw is clipped to.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);//在画布上画一个圆角
        // With SRC_IN, source pixels are kept only where the rounded rectangle was painted, so the
        // four corners stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//设置模式为取上层色
        canvas.drawBitmap(source, rect, rect, paint);
        return bitmap;
    }
}
