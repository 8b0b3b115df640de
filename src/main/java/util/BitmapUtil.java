package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.didi.sdk.logging.LoggerFactory;

import java.io.ByteArrayOutputStream;

import logger.Logger;

/**
 * Helpers that crop a bitmap to 5:4 and shrink its JPEG bytes toward a byte budget, recycling
 * inputs as they go.
 */
public final class BitmapUtil {

    public static final long MAX_SIZE_BYTES = 126 * 1000;
    public static final String TAG = "m_share_wechat_bitmaputil";
    public static final int RATIO_WIDTH = 5;
    public static final int RATIO_HEIGHT = 4;
    public static final int TARGET_WIDTH = 300;
    public static final int TARGET_HEIGHT = 240;
    public static Logger LOGGER = LoggerFactory.getLogger(TAG);

    /**
     * 根据原图和变长绘制限制得到变长后的大小
     *
     * @param bitmap
     * @param out
     */
    public static void computeTargetSize(Bitmap bitmap, int[] out, int ratioWidth, int ratioHeight) {
        // Fits the largest ratioWidth:ratioHeight box inside the bitmap; e.g. 1000x1000 at 5:4
        // gives h=800, so out is 1000x800.
        int widthPixels = bitmap.getWidth();
        int heightPixels = bitmap.getHeight();
        int h = widthPixels * ratioHeight / ratioWidth;
        // Too tall for the height, so width is derived from height instead; e.g. 1000x600 gives
        // 750x600.
        if (h > heightPixels) {
            out[0] = heightPixels * ratioWidth / ratioHeight;
            out[1] = heightPixels;
        } else {
            out[0] = widthPixels;
            out[1] = h;
        }
    }

    /**
     * 按照5:4的比例居中裁剪图片
     *
     * @param bitmap
     * @return
     */
    public static Bitmap cropToRatio(Bitmap bitmap) {
        int[] out = new int[2];
        computeTargetSize(bitmap, out, RATIO_WIDTH, RATIO_HEIGHT);
        // Offsets center the crop; integer division drops an odd leftover pixel on the right and
        // bottom.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - out[0]) / 2,
                (bitmap.getHeight() - out[1]) / 2, out[0], out[1]);
        // createBitmap may return the same instance when no crop is needed, so recycling it then
        // would kill the result.
        if (bitmap != newBitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return newBitmap;
    }

    /**
     * bitmap  to bytes
     *
     * @param bitmap
     * @param recycle 是否回收bitmap引用
     * @return
     */
    public static byte[] toJpegBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The bitmap must stay unrecycled until compress has read it, which is why recycling
        // follows.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        if (recycle) {
            bitmap.recycle();
        }
        byte[] bytes = outputStream.toByteArray();
        try {
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * 指定标准宽和高缩放图片
     *
     * @param data
     * @return
     */
    public static byte[] resizeToTarget(byte[] data) {
        // Empty or null input yields null rather than an empty array.
        if (data == null || data.length == 0) {
            return null;
        }
        Bitmap source = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (source != null) {
            // Scales to a fixed 300x240 regardless of source aspect ratio, so non 5:4 images are
            // stretched.
            Bitmap target = Bitmap.createScaledBitmap(source, TARGET_WIDTH, TARGET_HEIGHT, true);
            // createScaledBitmap can return the source itself when sizes match; recycling it then
            // would break target.
            if (source != target) {
                source.recycle();
            }
            return toJpegBytes(target, true);
        }
        return null;
    }

    public static byte[] compressToMaxBytes(Bitmap bitmap, int maxBytes) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        int quality = 100;
        // Steps quality down by 10 from 100; if even quality 0 is too big, the last attempt is
        // returned anyway.
        while (outputStream.size() > maxBytes && quality >= 0) {
            outputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            quality = (quality - 10);
        }
        return outputStream.toByteArray();
    }

    public static boolean isEmpty(Bitmap bitmap) {
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /**
     * 对图片字节数组白屏压缩，先裁剪尺寸，然后根据给定压缩的阈值压缩质量
     *
     * @param data   待压缩的数据
     * @param raw_pic 是否原画，指定是原画会对图片尺寸做压缩
     * @return 压缩后的byte[]
     */
    public static byte[] compressBytes(byte[] data, boolean raw_pic) {

        // With raw_pic set the data only gets scaled to the target size; no crop and no byte limit
        // apply.
        if (raw_pic) {
            return resizeToTarget(data);
        }

        if (data == null || data.length == 0) {
            return null;
        }

        Bitmap sourceBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (sourceBitmap == null) {
            return null;
        }

        LOGGER.info("source bitmap width = " + sourceBitmap.getWidth() + " ,height = " + sourceBitmap.getHeight()
                + " ,size = " + data.length / 1024 + "kb");
        // 先裁剪尺寸
        final Bitmap newBitmap = cropToRatio(sourceBitmap);

        // The cropped bitmap is recycled here, after its bytes are produced.
        return compressToSize(newBitmap, MAX_SIZE_BYTES, true);
    }

    /**
     * 功能：将原始图片按照不改变图片原始尺寸的情况下，压缩图片质量以达到指定大小。
     *
     * @param percent        压缩后允许的最大字节数
     * @param bitmap         原图
     * @param shouldRecycled 是否要回收源图片
     * @return 压缩后的图片数据
     */
    public static byte[] compressToSize(Bitmap bitmap, long percent, boolean shouldRecycled) {
        // A null or zero-sized bitmap, or a non-positive limit, returns null without recycling the
        // bitmap.
        if (isEmpty(bitmap) || percent <= 0) {
            return null;
        }

        int quality = 0; // 图片的质量

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 图片压缩到BAOS
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        byte[] result = null;
        LOGGER.info("clip bitmap width = " + bitmap.getWidth() + " ,height = " + bitmap.getHeight()
                + " ,size = " + baos.toByteArray().length / 1024 + "kb");
        //如果图片质量小于指定的大小则直接保存
        if (baos.size() <= percent) {
            result = baos.toByteArray();
            LOGGER.info("\u56fe\u7247\u8d28\u91cf\u672c\u8eab\u6ee1\u8db3\u6761\u4ef6\uff0c\u65e0\u9700\u538b\u7f29");
        } else {
            baos.reset();
            // Quality 0 is the smallest output; it shows whether any quality can meet the limit.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 0, baos);
            if (baos.size() == percent) {
                result = baos.toByteArray();
                LOGGER.info("\u56fe\u7247\u8d28\u91cf\u538b\u7f29\u4e3a0\u521a\u597d\u6ee1\u8db3\u6761\u4ef6\uff0c\u8bf7\u5c3d\u91cf\u4fee\u6539\u539f\u56fe");
            } else if (baos.size() > percent) {
                // Here result stays null, so callers get null when even quality 0 exceeds the
                // limit.
                LOGGER.info("\u56fe\u7247\u5c3a\u5bf8\u592a\u5927\uff0c\u8d28\u91cf\u538b\u7f29\u4e3a0\u4ecd\u4e0d\u6ee1\u8db3\u6761\u4ef6\uff0c\u8bf7\u4fee\u6539\u56fe\u7247\uff01\uff01\uff01");
            } else {
                int start = 0;
                int end = 100;
                int tempQuality = 0;
                //二分法寻找最佳质量值
                while (start <= end) {
                    quality = (start + end) / 2; //二分的起点0,终点100
                    baos.reset(); // 清空baos
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos); // 这里按quality压缩，把压缩后的结果放到baos中
                    long realSize = baos.size();

                    if (realSize == percent) {
                        tempQuality = quality;
                        break;
                    } else if (realSize > percent) {
                        end = quality - 1;
                    } else {
                        tempQuality = quality;
                        start = quality + 1;
                    }
                }
                // baos holds the last probe's output, which may be over the limit, so the best
                // quality is encoded again.
                if (tempQuality != quality) {
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, tempQuality, baos);
                }
                result = baos.toByteArray();
                LOGGER.info("Quality bitmap width = " + bitmap.getWidth() + " ,height = " + bitmap.getHeight()
                        + " ,size = " + result.length / 1024 + "kb" + " , current quality = " + tempQuality);
            }
        }
        // Recycling happens only after every compress call, since the bitmap is read until the
        // end.
        if (shouldRecycled) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return result;
    }



    /** The bitmap turned clockwise by degrees; 0 (or a multiple of 360) gives the same bitmap back. */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
