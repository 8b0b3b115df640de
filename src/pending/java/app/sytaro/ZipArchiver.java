package app.sytaro;

import android.content.Context;
import android.text.TextUtils;

import com.didi.safety.onesdk.business.ZipCallback;
import com.didi.security.diface.bioassay.BioAssay;

import util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes the captured picture and recorded video segments into rt_data.zip.
 */
public class ZipArchiver {

    public static final String RT_ZIP_NAME = "rt_data.zip";
    public static final String RT_ZIP_PATH = "AccessSecurityTempDir/access_security_onesdk";
    public static final int BUFFER_SIZE = 1024 * 1024;

    /**
     * Compress a single source file into {@code outZip} as one entry named {@code fileName}.
     */
    public static void zipSingleFile(String sourcePath, File outZip, String fileName) {
        // Returns without creating outZip, so an existing old archive at that path stays as it is.
        if (TextUtils.isEmpty(sourcePath)) {
            return;
        }
        File srcFile = new File(sourcePath);
        if (!srcFile.exists()) {
            return;
        }

        // The output file is truncated even when the read fails part-way, which leaves a zip with
        // a partial entry or no entry at all.
        try (FileOutputStream fos = new FileOutputStream(outZip);
             ZipOutputStream zos = new ZipOutputStream(fos)) {
            try (FileInputStream fis = new FileInputStream(sourcePath)) {
                ZipEntry entry = new ZipEntry(fileName);
                zos.putNextEntry(entry);

                byte[] buffer = new byte[BUFFER_SIZE];
                int n;
                while ((n = fis.read(buffer)) > 0) {
                    zos.write(buffer, 0, n);
                }
                zos.closeEntry();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Write the captured picture and video segments into a single zip archive.
     * Once the archive is closed, the outcome is reported through the callback and the listener.
     */
    public static void packRtData(Context context, byte[] pictureBytes,
                                  String video1Path, String video2Path,
                                  BioAssay.Listener listener,
                                  ZipCallback cb, boolean isCreateSytaroExceptionEnable) {
        File sytaRoDir = FileUtils.getTempDir(context, RT_ZIP_PATH);
        // Failing to create the directory is only reported to the callback; execution goes on, and
        // the FileOutputStream below then throws, which ends up in the catch branch.
        if (!sytaRoDir.exists() && !sytaRoDir.mkdirs()) {
            if (cb != null) {
                cb.onDirError(isCreateSytaroExceptionEnable);
            }
        }
        File outZip = new File(sytaRoDir, RT_ZIP_NAME);

        boolean hasMix = false;
        boolean video1Ok;
        boolean video2Ok;
        // A picture or video may be missing and the archive is still written and reported as a
        // success; only the flags passed to onResult show which parts made it in.
        try (FileOutputStream fos = new FileOutputStream(outZip);
             ZipOutputStream zos = new ZipOutputStream(fos)) {

            // 1. Picture
            if (pictureBytes != null) {
                zos.putNextEntry(new ZipEntry("originalPic.png"));
                try (ByteArrayInputStream bis = new ByteArrayInputStream(pictureBytes)) {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int n;
                    while ((n = bis.read(buffer)) > 0) {
                        zos.write(buffer, 0, n);
                    }
                    zos.closeEntry();
                }
                // An empty but non-null picture still gets an "originalPic.png" entry with no
                // bytes; it just does not count as mix content.
                if (pictureBytes.length > 0) {
                    hasMix = true;
                }
            }

            // 2. Video segment 1
            video1Ok = appendFileEntry(zos, video1Path, "syncVideo1.mp4", cb, isCreateSytaroExceptionEnable);

            // 3. Video segment 2
            video2Ok = appendFileEntry(zos, video2Path, "syncVideo2.mp4", cb, isCreateSytaroExceptionEnable);
        } catch (Throwable e) {
            e.printStackTrace();
            if (cb != null) {
                cb.onError(isCreateSytaroExceptionEnable, "ZIP写入失败");
            }
            try {
                // listener is not null-checked, so a null listener throws here and the catch below
                // swallows it.
                listener.onFailure(ZipCallback.buildError(e));
            } catch (Throwable ignore) {
                // listener errors are ignored
            }
            return;
        }

        if (cb != null) {
            cb.onResult(isCreateSytaroExceptionEnable, hasMix, video1Ok, video2Ok);
        }

        try {
            listener.onSuccess(outZip.getPath());
        } catch (Throwable throwable) {
            // listener errors are ignored
        }
    }

    public static boolean appendFileEntry(ZipOutputStream zos, String filePath, String entryName,
                                          ZipCallback cb, boolean isCreateSytaroExceptionEnable) {
        // A null or empty path, or a missing file, adds no entry and produces no callback; the
        // caller only gets false.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        try (FileInputStream fis = new FileInputStream(file)) {
            zos.putNextEntry(new ZipEntry(entryName));
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            while ((n = fis.read(buffer)) > 0) {
                zos.write(buffer, 0, n);
            }
            zos.closeEntry();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            if (cb != null) {
                cb.onError(isCreateSytaroExceptionEnable, "ZIP条目写入失败,fileName=" + entryName);
            }
            return false;
        }
    }

    /**
     * A null bytes array makes ByteArrayInputStream throw; the catch swallows it and leaves a zip
     * with no finished entry.
     */
    public static void writeBytesToZip(byte[] bytes, File zipFile, String entryName) {
        try (FileOutputStream fos = new FileOutputStream(zipFile);
             ZipOutputStream zos = new ZipOutputStream(fos)) {

            ZipEntry entry = new ZipEntry(entryName);
            zos.putNextEntry(entry);

            try (ByteArrayInputStream bis = new ByteArrayInputStream(bytes)) {
                // With a 512-byte buffer, a 1500-byte array takes three reads: 512, 512 and 476.
                byte[] buffer = new byte[512];
                int n;
                while ((n = bis.read(buffer)) > 0) {
                    zos.write(buffer, 0, n);
                }
            }

            zos.closeEntry();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
