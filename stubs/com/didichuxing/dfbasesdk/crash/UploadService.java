// Stand-in for the face SDK base library's crash upload service: keeps each report as a file under the app's files dir.
package com.didichuxing.dfbasesdk.crash;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public class UploadService {
    public static final String DIR = "dfbase_crash";

    /** Stores the report for key; no server here, so it stays on the device. */
    public static void upload(Context context, String key, String report) {
        if (context == null || report == null) return;
        try {
            File dir = new File(context.getFilesDir(), DIR);
            if (!dir.exists() && !dir.mkdirs()) return;
            String name = (key == null ? "crash" : key.replaceAll("[^A-Za-z0-9_.-]", "_")) + "-" + System.currentTimeMillis() + ".txt";
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(report.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception ignored) {
        }
    }
}
