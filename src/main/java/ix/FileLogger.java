package ix;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static, process-wide file logger that writes nothing until setLogPath supplies a base path; the
 * extension and an optional rotation suffix are appended to it.
 */
public class FileLogger {

    public static String tag = "Speech";

    public static final String LOG_EXTENSION = ".log";

    public static final String ROTATED_SUFFIX = "_1";

    public static final String DEFAULT_TAG = "Speech";

    public static String logPath;

    private static final int VERBOSE = 6;

    private static final int INFO = 3;

    private static final int WARNING = 4;

    private static final int ERROR = 5;

    private static final int DEBUG = 2;

    public static int level = INFO;

    public static boolean useRotatedFile = false;

    public static int maxSizeMb = 2;

    public static String callerLocation() {
        // Index 4 skips getStackTrace, callerLocation, the xxxWithCaller wrapper and lands on the
        // code that called that wrapper; calling this from anywhere else reports the wrong frame.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        return stackTrace[4].getFileName() + ":" + stackTrace[4].getLineNumber();
    }

    public static void writeToFile(String message) {
        if (logPath == null) {
            return;
        }
        // Two files alternate: with base "/x/speech" they are "/x/speech.log" and
        // "/x/speech_1.log", so disk use stays near twice maxSizeMb.
        File file = new File(logPath + (useRotatedFile ? ROTATED_SUFFIX : "") + LOG_EXTENSION);
        // once the current file reaches the size limit, switch to the other file and truncate it
        if (file.length() >= maxSizeMb * 1024 * 1024) {
            useRotatedFile = !useRotatedFile;
            PrintWriter writer = null;
            try {
                // Opening a PrintWriter on the path truncates the file, so the switched-to file
                // restarts empty.
                writer = new PrintWriter(logPath + (useRotatedFile ? ROTATED_SUFFIX : "") + LOG_EXTENSION);
                writer.print("");
            } catch (FileNotFoundException e) {

            } finally {
                if (writer != null) {
                    writer.close();
                }
            }
        }

        BufferedWriter fileWriter = null;
        try {
            // Built on every call because SimpleDateFormat is not thread-safe; "SS" gives
            // two-digit-wide milliseconds, not hundredths.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SS", Locale.US);
            // Append mode, reopened per line; a failed open or write drops the line silently.
            fileWriter = new BufferedWriter(new FileWriter(logPath + (useRotatedFile ? ROTATED_SUFFIX : "") + LOG_EXTENSION, true));
            fileWriter.append(dateFormat.format(new Date()) + "\t" + message + '\n');
        } catch (IOException e) {

        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
        }
    }

    public static int getLevel() {
        return level;
    }

    public static void setMaxSizeMb(int sizeMb) {
        maxSizeMb = sizeMb;
    }

    public static void setTag(String newTag) {
        tag = newTag;
    }

    public static void setLogPath(String path) {
        logPath = path;
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static void warnWithCaller(String message) {
        warn(tag + "|" + callerLocation(), message);
    }

    public static void verboseWithCaller(String message) {
        verbose(tag + "|" + callerLocation(), message);
    }

    public static void infoWithCaller(String message) {
        info(tag + "|" + callerLocation(), message);
    }

    public static void debugWithCaller(String message) {
        debug(tag + "|" + callerLocation(), message);
    }

    public static void traceWithCaller(String message) {
        trace(tag + "|" + callerLocation(), message);
    }

    /**
     * A message is written when level is at or below this method's threshold, or when Android
     * allows DEBUG for the current tag.
     */
    public static void debug(String prefix, String message) {
        // Lower level means more output: DEBUG 2 passes every method, the default INFO 3 blocks
        // only debug.
        if (level > DEBUG && !Log.isLoggable(tag, Log.DEBUG)) {
            return;
        }
        writeToFile(prefix + "\t" + message);
    }

    public static void info(String prefix, String message) {
        if (level > INFO && !Log.isLoggable(tag, Log.DEBUG)) {
            return;
        }
        writeToFile(prefix + "\t" + message);
    }

    public static void warn(String prefix, String message) {
        if (level > WARNING && !Log.isLoggable(tag, Log.DEBUG)) {
            return;
        }
        writeToFile(prefix + "\t" + message);
    }

    public static void verbose(String prefix, String message) {
        // Threshold 6 makes verbose the hardest to suppress, despite its name.
        if (level > VERBOSE && !Log.isLoggable(tag, Log.DEBUG)) {
            return;
        }
        writeToFile(prefix + "\t" + message);
    }

    public static void trace(String prefix, String message) {
        // trace uses the ERROR threshold 5.
        if (level > ERROR && !Log.isLoggable(tag, Log.DEBUG)) {
            return;
        }
        writeToFile(prefix + "\t" + message);
    }
}
