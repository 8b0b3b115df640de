package maplog;

import android.os.Handler;
import android.os.HandlerThread;

import com.didi.sdk.logging.HeaderType;
import com.didi.sdk.logging.Level;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import rr.SdkLogger;

/**
 * Writes info, warn and error lines to a daily file on one background thread. Every other level,
 * header and map call does nothing.
 */
public class TrackFileLogger implements SdkLogger {

    /**
     * Static, so each constructed instance redirects every instance and the static writers to its
     * directory.
     */
    public static File logDir;
    public static Handler handler;
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
    /**
     * Used only on the handler thread, inside buildLogFile.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    /**
     * The writer thread is started only if none is running; all instances share it.
     */
    public TrackFileLogger(File logDir) {
        this.logDir = logDir;
        ensureHandler();
    }

    public static File getLogFile() {
        return buildLogFile();
    }

    /**
     * Lines are written in post order on the single handler thread. Each write opens the file in
     * append mode and closes it, and write failures are dropped silently.
     */
    public static void writeLine(final String line) {
        Handler current = handler;
        if (current == null) {
            return;
        }
        current.post(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                try {
                    // The file is resolved per write, so a line written after midnight goes to the
                    // next day's file.
                    fos = new FileOutputStream(getLogFile(), true);
                    OutputStreamWriter writer = new OutputStreamWriter(fos, "utf-8");
                    writer.write(line);
                    writer.write("\n");
                    writer.flush();
                    writer.close();
                } catch (Exception e) {
                    //ignored
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception e) {
                            //ignored
                        }
                    }
                }
            }
        });
    }

    /**
     * Pending lines are discarded before the thread stops. Afterwards the log methods write
     * nothing until ensureHandler runs again.
     */
    public static void release() {
        if (handler != null) {

            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quit();
            handler = null;
        }
    }

    public static void ensureHandler() {
        if (handler == null) {
            HandlerThread handlerThread = new HandlerThread("PoiBaseFileLoggerThread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * yyyyMMdd yields eight digits, so the name is "_poibase_", those digits, then ".txt".
     */
    public static File buildLogFile() {
        String datetime = dateFormat.format(new java.util.Date());
        String fileName = "_poibase_" + datetime + ".txt";
        return new File(logDir, fileName);
    }

    /**
     * Returns null for a null level or msg, or when formatting throws. The shape is "HH:mm:ss.SSS
     * W/text", using the first letter of the level name.
     */
    public static String formatLine(Level level, String msg, Object... args) {
        if (level == null || msg == null) return null;
        try {
            String time = timeFormat.format(new Date());

            // msg is always treated as a format string, so a literal percent sign must be written
            // as "%%".
            String content = String.format(Locale.getDefault(), msg, args);
            String formattedLine = time + " " + level.name().charAt(0) + "/" + content;
            return formattedLine;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getName() {
        return "TrackFileLogger";
    }

    @Override
    public boolean hundredsixtyninesageglwf() {
        return true;
    }

    @Override
    public boolean hundredsixtyninecnmae() {
        return true;
    }

    @Override
    public boolean hundredsixtyninegszafuonv() {
        return true;
    }

    @Override
    public boolean hundredsixtyninefpcud() {
        return true;
    }

    @Override
    public HeaderType getHeaderType() {
        return null;
    }

    @Override
    public boolean hundredsixtyninegrxuuixte() {
        return false;
    }

    @Override
    public void hundredsixtyninedshpfys(String msg) {

    }

    @Override
    public void hundredsixtyninedzmouzegt(String msg, Object... args) {

    }

    @Override
    public void hundredsixtynineebxvodf(String msg, Object... args) {
    }

    @Override
    public void hundredsixtynineqgqelbf(String s, Map<?, ?> map) {

    }

    /**
     * Lines are written only after a directory and the writer thread both exist.
     */
    @Override
    public void infoArgs(String msg, Object... args) {
        if (handler != null && logDir != null) {
            String line = formatLine(Level.INFO, msg, args);
            writeLine(line);
        }
    }

    @Override
    public void hundredsixtynineqpvnmb(String s, Throwable throwable) {

    }

    @Override
    public void warnArgs(String msg, Object... args) {
        if (handler != null && logDir != null) {
            String line = formatLine(Level.WARN, msg, args);
            writeLine(line);
        }
    }

    /**
     * Only the message reaches the file; the throwable is not written.
     */
    @Override
    public void warnThrowable(String msg, Throwable throwable) {
        if (handler != null && logDir != null) {
            String line = formatLine(Level.WARN, msg);
            writeLine(line);
        }
    }

    @Override
    public void hundredsixtyninevekowqbrk(String s, Map<?, ?> map) {

    }

    @Override
    public void hundredsixtynineakwkx(String msg, Object... args) {
    }

    @Override
    public void hundredsixtynineaonjhzzal(String msg, Object... args) {
    }

    @Override
    public void errorArgs(String msg, Object... args) {
        if (handler != null && logDir != null) {
            String line = formatLine(Level.ERROR, msg, args);
            writeLine(line);
        }
    }

    /**
     * Only the message reaches the file; the throwable is not written.
     */
    @Override
    public void errorThrowable(String msg, Throwable throwable) {
        if (handler != null && logDir != null) {
            String line = formatLine(Level.ERROR, msg);
            writeLine(line);
        }
    }

    @Override
    public void hundredsixtynineddhvr(String msg, Throwable t) {

    }

    @Override
    public void hundredsixtyninegunjitn(String msg, Object... args) {
    }

    @Override
    public void hundredsixtynineymxpzymyc(String msg, Object... args) {

    }

    @Override
    public void hundredsixtyninesrujz(String msg, Throwable t) {
    }

    @Override
    public void hundredsixtyninepmbrnhue(String msg, Map<?, ?> map) {
    }

    @Override
    public void hundredsixtyninelpkfoal(String msg, Map<?, ?> map) {
    }

    @Override
    public void hundredsixtyninexymaon(String msg, Map<?, ?> map) {
    }

    @Override
    public void setHeaderType(HeaderType type) {
    }

    @Override
    public void hundredsixtyninejvswl(String message, Object... objects) {
    }

}
