package t0;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Copies log files as they are (plain logs) into one output file, each under a header line. */
public final class LogFileWriter {

    private LogFileWriter() {
    }

    /** Missing files and items without a path are passed over; the output is appended to. */
    public static void write(List<LogManager.LogItem> logs, File output) {
        if (logs == null || output == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(output, true)) {
            byte[] buf = new byte[8192];
            for (LogManager.LogItem item : logs) {
                if (item == null || item.getPath() == null || item.getPath().isEmpty()) {
                    continue;
                }
                File file = new File(item.getPath());
                if (!file.exists()) {
                    continue;
                }
                out.write(("==========" + file.getAbsolutePath() + "==========\n\n").getBytes(StandardCharsets.UTF_8));
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            LogManager.getInstance().logThrowable(LogManager.TAG, e);
        }
    }
}
