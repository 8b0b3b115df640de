package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;

/**
 * 加载图片并按最大边长缩放，
 * 超过最大大小时以JPEG格式压缩
 */
public class ImageResizer {
    public double maxSizeMb;// 最大图片大小，单位MB
    public int lastQuality;// 最后一次动态调整的图片质量
    public Context context;
    public double maxDimension;
    public StringBuilder log;
    public int quality = 100;

    /**
     * 构造方法，初始化配置参数。
     *
     * @param context       应用上下文，用于访问Resolver。
     * @param maxDimension  图片最大边长（像素）。
     * @param maxSizeMb     图片最大大小，单位MB。
     */
    public ImageResizer(Context context, double maxDimension, double maxSizeMb) {
        this.context = context;
        this.maxSizeMb = maxSizeMb;
        this.maxDimension = maxDimension;
        this.lastQuality = quality;

        log = new StringBuilder();
        log.append("ImageResizer:").append(maxSizeMb).append("_").append(maxDimension).append("_").append(lastQuality);
    }

    /**
     * 使用二分法压缩Bitmap图像大小。
     *
     * @param srcBitmap     原始Bitmap图像。
     * @param targetMaxSizeMb     目标最大文件大小，单位mb
     * @return              压缩后的Bitmap图像，失败时为null。
     */
    public Bitmap compressImage(Bitmap srcBitmap, double targetMaxSizeMb) {
        // Returns null if compression or decoding throws; the caller owns both srcBitmap and the
        // result.
        log.append(",compressImage:").append(targetMaxSizeMb).append("_").append(srcBitmap);

        int min = 0; // 最小压缩质量
        int max = 100; // 初始最大压缩质量
        int compressQuality = 0; // 当前压缩质量
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // 最多6次二分法压缩，直到图片大小在目标大小的90%到100%之间
            for (int i = 0; i < 6; i++) {
                // Each pass halves the range [min, max]; six passes from 0..100 give qualities 50,
                // 25 or 75, and so on, narrowing to a step of about 1. The loop may end without
                // landing in the 90%-100% band; if the last tried quality is still too large, the
                // highest quality known to fit (min) is used instead.
                compressQuality = (min + max) / 2;
                baos.reset(); // 重置ByteArrayOutputStream
                srcBitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, baos); // 压缩图片到字节输出流

                // The lower bound is 90% of the target in bytes, e.g. 2 MB gives 0.9 * 2 * 1048576
                // = 1887436.8 bytes; results between this and the full target stop the search.
                double averageFileSize = 0.9 * (targetMaxSizeMb * 1048576); // 目标大小的90%
                if (baos.size() <  averageFileSize) {
                    min = compressQuality; // 如果压缩后的图片大小小于下限，提高最小质量
                } else if (baos.size() > (targetMaxSizeMb*1048576)) {
                    max = compressQuality; // 如果压缩后的图片大小超过目标大小，降低最大质量
                } else {
                    break; // 图片大小在合适范围内，跳出循环
                }
            }
            if (baos.size() > (targetMaxSizeMb * 1048576)) {
                compressQuality = min;
                baos.reset();
                srcBitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, baos);
            }
            // Quality 0 is only reached when max has been pushed down to 0 or 1, so a zero result
            // leaves lastQuality at its previous value.
            if(compressQuality!=0){
                lastQuality = compressQuality;
            }
            // 将输出流转换为Bitmap对象
            byte[] bytes = baos.toByteArray();
            log.append(",decodeByteArray:").append(bytes!=null ?bytes.length:0);

            // Decoding the JPEG bytes back gives a Bitmap whose pixels carry the compression loss;
            // its in-memory size is not the compressed size.
            Bitmap resultBitmap = BitmapFactory.decodeByteArray(bytes, 0, baos.size());

            return resultBitmap;
        } catch (Exception e) {
            log.append(",exception:").append(e);
            e.printStackTrace();
            return null;
        } finally {
            // 关闭资源
            try {
                baos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载并缩放图片，若结果仍超过最大文件大小则再进行压缩。
     *
     * @param uri 图片Uri。
     * @return 处理后的Bitmap图片，或原始图片（如果无需处理）。
     */
    public Bitmap processImage(Uri uri) {
        log.append(",processImage:").append(uri);
        Bitmap imageProcessTool = loadAndResizeImage(uri, context);
        // The size test compresses at quality 100, so a bitmap that passes is returned unchanged
        // and lastQuality is not updated.
        if (imageProcessTool != null && !isBitmapSizeAcceptable(imageProcessTool)) {
            Bitmap newImageProcessTool = compressImage(imageProcessTool, maxSizeMb);
            // The scaled bitmap is recycled once compressImage has produced its copy; if
            // compression failed the method returns null and the scaled bitmap is still recycled.
            if (!imageProcessTool.isRecycled()) {
                imageProcessTool.recycle();
            }
            return newImageProcessTool;
        }
        return imageProcessTool;
    }

    /**
     * 计算图片采样率。
     *
     * @param options           图片选项。
     * @param reqLength         要求最长边的像素值。
     * @return                  计算得到的采样率。
     */
    public final int calculateInSampleSize(BitmapFactory.Options options, double reqLength) {
        log.append(",calculateInSampleSize:").append(reqLength);

        int inSampleSize = 1;
        // A zero or negative reqLength would never end this loop for a positive size; only
        // maxDimension from the constructor is passed here.
        double maxSize = Math.max(options.outHeight, options.outWidth);
        double curMaxSize = maxSize;
        // Doubles the sample size until the sampled longest side is no longer above reqLength,
        // e.g. 4000 px with reqLength 1000 gives 1, 2, 4 and a side of 1000.
        while (curMaxSize > reqLength) {
            inSampleSize *= 2;
            curMaxSize = maxSize / inSampleSize;
        }
        // Steps back one power of two when the last step went below reqLength, so the decoded side
        // stays at or above the target and the exact downscale is done later; 3000 px with 1000
        // ends at 2, giving 1500.
        if (curMaxSize < reqLength && inSampleSize > 1) {
            inSampleSize /= 2;
        }
        return inSampleSize;
    }

    /**
     * 检查Bitmap的大小是否小于或等于指定的最大文件大小。
     * @param bitmap 要检查的Bitmap图片。
     * @return 如果Bitmap的大小小于或等于最大文件大小，则返回true；否则返回false。
     */
    public final boolean isBitmapSizeAcceptable(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 以JPEG格式和当前质量设置压缩Bitmap。
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

        // 获取Bitmap的大小
        int bitmapSize = baos.size();
        try {
            // 关闭ByteArrayOutputStream资源
            baos.close();
        } catch (Exception e) {
            log.append(",exception:").append(e);
            e.printStackTrace();
        }
        log.append(",isBitmapSizeAcceptable:").append(bitmapSize);

        // 检查Bitmap的大小是否小于或等于最大文件大小
        return bitmapSize <= maxSizeMb * 1048576;
    }

    public String getLog(){
        return log.toString();
    }

    /**
     * 实际图片的一次性高精度采样
     *
     * @param fileFd    输入图片文件的URI
     * @param context   应用的上下文信息
     * @return          处理后的Bitmap对象，如果失败则为null
     */
    public final Bitmap loadAndResizeImage(Uri fileFd, Context context) {
        log.append(",loadAndResizeImage:").append(context);

        ParcelFileDescriptor pfd = null;
        Bitmap sampledSrcBitmap = null;
        Bitmap resizedBitmap = null;
        try {
            pfd = context.getContentResolver().openFileDescriptor(fileFd, "r");
            log.append(",openFile:").append(pfd);

            if (pfd == null) {
                return null;
            }

            FileDescriptor fd = pfd.getFileDescriptor();

            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only width and height so the sample size can be picked before
            // any pixels are allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fd, null, options);

            int srcWidth = options.outWidth;
            int srcHeight = options.outHeight;
            log.append(",decodeSize:").append(srcWidth).append("*").append(srcHeight);

            if (srcWidth <= 0 || srcHeight <= 0) {
                return null;
            }

            options.inSampleSize = calculateInSampleSize(options, this.maxDimension);
            options.inJustDecodeBounds = false;
            // The same descriptor is read twice; the second decode relies on it being readable
            // again from the start.
            sampledSrcBitmap = BitmapFactory.decodeFileDescriptor(fd, null, options);

            srcWidth = sampledSrcBitmap.getWidth();
            srcHeight = sampledSrcBitmap.getHeight();
            log.append(",decodeBitmap:").append(options.inSampleSize).append("_").append(srcWidth).append("*").append(srcHeight);

            if (srcWidth <= 0 || srcHeight <= 0) {
                return null;
            }

            // 原始图片尺寸
            final double originalWidth = srcWidth;
            final double originalHeight = srcHeight;

            if (originalWidth > maxDimension || originalHeight > maxDimension) {
                // Scales by the longer side so it becomes exactly maxDimension, e.g. 1500x1000
                // with 1000 gives a factor of 0.6667 and 1000x667.
                float scaleFactor = (float) maxDimension/(float) (originalWidth > originalHeight ? originalWidth : originalHeight);

                int newWidth = Math.round(srcWidth * scaleFactor);
                int newHeight = Math.round(srcHeight * scaleFactor);

                log.append(",createScaledBitmap:").append(newWidth).append("*").append(newHeight).append("_").append(sampledSrcBitmap);
                if (newHeight <= 0 || newWidth <= 0) {
                    return null;
                }

                resizedBitmap = Bitmap.createScaledBitmap(sampledSrcBitmap, newWidth, newHeight, true);
            } else {
                log.append(",createBitmap:").append(sampledSrcBitmap);

                // A copy is made even when no scaling is needed, so the sampled bitmap can always
                // be recycled in the finally block.
                resizedBitmap = Bitmap.createBitmap(sampledSrcBitmap);
            }
            log.append(",compressFinish:").append(resizedBitmap);

            return resizedBitmap;
        } catch (Throwable e) {
            log.append(",exception:").append(e);
            e.printStackTrace();
            return null;
        } finally {
            if (pfd != null) {
                try {
                    pfd.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 确保在返回之前回收Bitmap对象
            if (sampledSrcBitmap != null && sampledSrcBitmap != resizedBitmap && !sampledSrcBitmap.isRecycled()) {
                sampledSrcBitmap.recycle();
            }
        }
    }

    public int getLastQuality(){
        return lastQuality;
    }



}
