package com.didi.sdk.keyreport.tools;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.didichuxing.omega.sdk.Omega;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

/** File, picture, permission and tracking helpers of the report SDK. */
public final class CommonUtil {

    private CommonUtil() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** A new, empty JPEG file for a camera shot, under the app's external "images" folder; null when none can be made. */
    public static File createImageFile(Activity activity) {
        return newImageFile(activity.getExternalFilesDir("images"));
    }

    /** The same in the app's cache, where the host app's file provider shares from. */
    public static File createSduImageFile(Activity activity) {
        return newImageFile(new File(activity.getCacheDir(), "images"));
    }

    private static File newImageFile(File dir) {
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        String name = "report_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
        try {
            return File.createTempFile(name, ".jpg", dir);
        } catch (IOException e) {
            ReportLog.error("ReportJoey", e, "createImageFile");
            return null;
        }
    }

    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /** The file path behind a content uri, or null when the provider has none. */
    public static String getRealPath(Uri uri, ContentResolver resolver) {
        return queryString(uri, resolver, MediaStore.MediaColumns.DATA);
    }

    /** The display name (with extension) of a content uri, or null. */
    public static String getFileName(Uri uri, ContentResolver resolver) {
        return queryString(uri, resolver, OpenableColumns.DISPLAY_NAME);
    }

    private static String queryString(Uri uri, ContentResolver resolver, String column) {
        if (uri == null || resolver == null) {
            return null;
        }
        try (Cursor cursor = resolver.query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException e) {
            ReportLog.warn("ReportJoey", "query %s of %s failed: %s", column, uri, e);
        }
        return null;
    }

    /** Copies the uri's content into dest; its path, or null when the copy failed. */
    public static String copyUriToFile(Context context, Uri uri, File dest) {
        if (context == null || uri == null || dest == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(dest)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return dest.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            ReportLog.error("ReportJoey", e, "copyUriToFile %s", uri);
            return null;
        }
    }

    /** The MIME type of the uri's content (by the provider, else by the file extension), or null. */
    public static String getMimeType(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return context.getContentResolver().getType(uri);
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        return TextUtils.isEmpty(extension) ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
    }

    /**
     * Saves the picture as a JPEG (quality 80) named fileName in the app's cache folder
     * "report_images"; its path, or null when it could not be written.
     */
    public static String compressImage(Context context, String fileName, Bitmap bitmap) {
        if (context == null || bitmap == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "report_images");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, new File(fileName).getName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            ReportLog.error("ReportJoey", e, "compressImage %s", fileName);
            return null;
        }
    }

    public static Uri getUriFromFile(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }

    /**
     * Writes the picture at path to dest as a JPEG no larger than maxWidth x maxHeight (scaled
     * down, ratio kept; 0 means no bound) and, lowering the quality step by step, no larger than
     * maxSize bytes where it can (0 means any size).
     */
    public static void compressImageFile(String path, long maxSize, int maxWidth, int maxHeight, File dest)
            throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a picture: " + path);
        }
        int sample = 1;
        while ((maxWidth > 0 && bounds.outWidth / (sample * 2) >= maxWidth)
                || (maxHeight > 0 && bounds.outHeight / (sample * 2) >= maxHeight)) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        float scale = 1f;
        if (maxWidth > 0 && bitmap.getWidth() > maxWidth) {
            scale = Math.min(scale, (float) maxWidth / bitmap.getWidth());
        }
        if (maxHeight > 0 && bitmap.getHeight() > maxHeight) {
            scale = Math.min(scale, (float) maxHeight / bitmap.getHeight());
        }
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (maxSize > 0 && out.size() > maxSize && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        try (FileOutputStream fos = new FileOutputStream(dest)) {
            out.writeTo(fos);
        }
    }

    /**
     * Writes the queued PCM chunks (taken from the queue) to path as a WAV file and returns the
     * sound's length in milliseconds.
     */
    public static long writeWavFile(BlockingQueue<byte[]> pcm, String path, int sampleRate, int bitsPerSample,
                                    int channels) throws IOException {
        long dataLength = 0;
        try (RandomAccessFile file = new RandomAccessFile(path, "rw")) {
            file.setLength(0);
            file.write(new byte[44]);
            byte[] chunk;
            while ((chunk = pcm.poll()) != null) {
                file.write(chunk);
                dataLength += chunk.length;
            }
            file.seek(0);
            file.write(wavHeader(dataLength, sampleRate, bitsPerSample, channels));
        }
        long bytesPerSecond = (long) sampleRate * channels * bitsPerSample / 8;
        return bytesPerSecond == 0 ? 0 : dataLength * 1000 / bytesPerSecond;
    }

    static byte[] wavHeader(long dataLength, int sampleRate, int bitsPerSample, int channels) {
        int byteRate = sampleRate * channels * bitsPerSample / 8;
        byte[] h = new byte[44];
        putAscii(h, 0, "RIFF");
        putInt(h, 4, (int) (dataLength + 36));
        putAscii(h, 8, "WAVE");
        putAscii(h, 12, "fmt ");
        putInt(h, 16, 16);
        putShort(h, 20, 1);
        putShort(h, 22, channels);
        putInt(h, 24, sampleRate);
        putInt(h, 28, byteRate);
        putShort(h, 32, channels * bitsPerSample / 8);
        putShort(h, 34, bitsPerSample);
        putAscii(h, 36, "data");
        putInt(h, 40, (int) dataLength);
        return h;
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }

    /** Records that the report entry was opened: its source, extra text and the retry count in use. */
    public static void trackReportEntry(String source, String extra, int retryCount) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("source", source);
        attrs.put("extra", extra);
        attrs.put("retry_count", retryCount);
        Omega.trackEvent("keyreport_entry_show", attrs);
    }
}
