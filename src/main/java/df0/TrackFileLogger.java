package df0;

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

/**
 * Writes only info, warn and error lines. Every other sink method does nothing. All state is
 * static, so every instance shares one writer thread and one directory.
 */
public class TrackFileLogger implements logsink.LogSink{

    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());

    public static Handler writeHandler;
    public static File logDir;

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    public TrackFileLogger(File dir) {
        // Each new instance replaces the shared directory for all instances. The thread starts
        // only if none is running.
        logDir = dir;
        startThread();
    }

    public static File getLogFile() {
        return buildLogFile();
    }

    // Appends the line to today's log file on the writer thread.
    private static void writeLine(final String s) {
        // Runs on the writer thread, so file IO never blocks the caller, and lines are appended in
        // posting order.
        writeHandler.post(new Runnable() {
            @Override
            public void run() {
                FileOutputStream out = null;
                OutputStreamWriter osw = null;
                try {
                    // The file name is resolved at write time, so writes roll over to a new dated
                    // file after midnight. Append mode keeps earlier lines.
                    out = new FileOutputStream(getLogFile(), true);
                    osw = new OutputStreamWriter(out, "utf-8");
                    // A null line from formatLine makes this throw; the exception is swallowed, so
                    // that entry is silently dropped.
                    osw.write(s);
                    osw.write("\n");
                    osw.flush();
                    osw.close();
                } catch (Exception e) {
                } finally{
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }

    private static void stopThread() {
        if(writeHandler != null) {
            // Pending writes that have not run yet are discarded, not flushed.
            writeHandler.removeCallbacksAndMessages(null);
            writeHandler.getLooper().quit();
            writeHandler = null;
        }
    }


    private static void startThread() {
        if(writeHandler == null) {
            HandlerThread thread = new HandlerThread("PoiBaseFileLoggerThread");
            thread.start();
            writeHandler = new Handler(thread.getLooper());
        }
    }

    private static File buildLogFile() {
        // One file per day, for example _poibase_20240131.txt, named by the device's default
        // locale.
        String filename = "_poibase_" + dateFormat.format(new Date()) + ".txt";
        return new File(logDir, filename);
    }

    /**
     * Produces lines like "12:34:56.789 W/message", using the first letter of the level name. It
     * returns null on a null level or format, or when formatting fails, such as a bad specifier.
     */
    private static String formatLine(Level level, String format, Object... args) {
        if(level == null || format == null) return null;
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(timeFormat.format(new Date())).append(" ")
                    .append(level.name().charAt(0)).append("/")
                    .append(String.format(Locale.getDefault(), format, args));
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }


    @Override
    public String getName() {
        return "TrackFileLogger";
    }

    @Override
    public void errorEvent(String format, Object... args) {

    }

    @Override
    public void debug(String format, Object... args) {

    }

    @Override
    public void trace(String format, Object... args) {

    }

    @Override
    public void warn(String format, Object... args) {
        // Nothing is written until a directory is set and the writer thread is running.
        if(writeHandler == null || logDir == null)
            return;

        String s = formatLine(Level.WARN, format, args);

        writeLine(s);
    }

    @Override
    public void debugEvent(String format, Object... args) {

    }

    @Override
    public void println(String message) {

    }

    @Override
    public void infoEvent(String format, Object... args) {

    }

    @Override
    public void write(byte[] log) {

    }

    @Override
    public void traceEvent(String format, Object... args) {

    }

    @Override
    public void debugWithThrowable(String s, Throwable throwable) {

    }

    @Override
    public void info(String format, Object... args) {
        if(writeHandler == null || logDir == null)
            return;

        String s = formatLine(Level.INFO, format, args);

        writeLine(s);
    }

    @Override
    public void setHeaderType(HeaderType headerType) {

    }

    @Override
    public void errorWithThrowable(String msg, Throwable tr) {
        if(writeHandler == null || logDir == null)
            return;

        // The message is used as the format string with no arguments, so a stray % can make
        // formatting fail and the line is dropped. The throwable itself is not written.
        String s = formatLine(Level.ERROR, msg);

        writeLine(s);
    }

    @Override
    public void errorWithMap(String msg, Map<?, ?> map) {

    }

    @Override
    public void traceWithMap(String msg, Map<?, ?> map) {

    }

    @Override
    public void infoWithMap(String msg, Map<?, ?> map) {

    }

    @Override
    public void traceWithThrowable(String msg, Throwable tr) {

    }

    @Override
    public void infoWithThrowable(String msg, Throwable tr) {

    }

    @Override
    public void printMessage(String msg) {

    }

    @Override
    public void error(String format, Object... args) {
        if(writeHandler == null || logDir == null)
            return;

        String s = formatLine(Level.ERROR, format, args);

        writeLine(s);
    }

    @Override
    public void debugWithMap(String msg, Map<?, ?> map) {

    }

    @Override
    public void warnWithMap(String msg, Map<?, ?> map) {

    }

    @Override
    public void warnWithThrowable(String msg, Throwable tr) {
        if(writeHandler == null || logDir == null)
            return;

        String s = formatLine(Level.WARN, msg);

        writeLine(s);
    }

    @Override
    public boolean isErrorEnabled() {
        return true;
    }

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    public boolean isTraceEnabled() {
        return false;
    }

    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public HeaderType getHeaderType() {
        return null;
    }

    @Override
    public boolean isWarnEnabled() {
        return true;
    }

    @Override
    public void warnEvent(String format, Object... args) {

    }

}
