package zr;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Log file listings; a log file's name holds the day it was written as yyyyMMdd. */
public final class FileUtil {
    private FileUtil() {
    }

    public static String dayOf(Date date) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
    }

    /** The files of the dir written on the date's day (and starting with the prefix when one is given). */
    public static File[] listFilesByDate(File dir, final String prefix, Date date) {
        if (dir == null || date == null) {
            return null;
        }
        final String day = dayOf(date);
        return dir.listFiles(f -> f.isFile() && f.getName().contains(day)
                && (prefix == null || f.getName().startsWith(prefix)));
    }

    public static File[] listAllFiles(File dir) {
        return dir == null ? null : dir.listFiles(File::isFile);
    }
}
