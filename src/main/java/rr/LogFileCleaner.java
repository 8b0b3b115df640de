package rr;

import androidx.annotation.RestrictTo;

import com.didi.sdk.logging.LoggingSdk;
import com.didi.sdk.logging.util.RollingCalendar;

import java.io.File;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LogFileCleaner {

    public static final long UNSET_TIME = -1;
    public static final int MAX_HOURS = 336; // 2周
    public static final long MAX_AGE_MILLIS = TimeUnit.DAYS.toMillis(1) * 64; // 2个月,粗略的

    public final RollingCalendar calendar;
    public int maxFileCount;
    public int currentIndex;
    public long lastTime;
    public long maxTotalSize;
    public File logDir;

    public LogFileCleaner(File dir) {
        logDir = dir;
        maxFileCount = LoggingSdk.getSettings().maxFileCount();
        maxTotalSize = LoggingSdk.getSettings().maxTotalSize();
        lastTime = UNSET_TIME;
        calendar = new RollingCalendar();
        setMaxFileCount(maxFileCount);
    }

    public void cleanup(Date nowDate) {
        long now = nowDate.getTime();
        int maxIndex = computeMaxIndex(now);
        // computeMaxIndex reads the previous lastTime, so it must run before lastTime is
        // overwritten.
        lastTime = now;
        // Deletes maxIndex periods, counting back from currentIndex, which is the period just past
        // the kept window.
        for (int i = 0; i < maxIndex; i++) {
            deleteIndex(nowDate, currentIndex - i);
        }
        deleteUnmatched(nowDate);
    }

    /**
     * delete files that are not kept within the file count and total size limits
     */
    public void deleteUnmatched(Date nowDate) {

        // Files are kept newest period first and newest file first, until the running size would
        // reach maxTotalSize. The break only ends the current period, so smaller files in older
        // periods can still be kept.
        Set<String> validFiles = new HashSet<>();
        int count = 0;
        for (int i = 0; i < maxFileCount; i++) {
            Date date = calendar.shift(nowDate, -i);
            File[] files = zr.FileUtil.listFilesByDate(logDir, null, date);
            if (files != null && files.length > 0) {
                sortByModified(files);
                for (File file : files) {
                    if (count + file.length() >= maxTotalSize) {
                        break;
                    }
                    validFiles.add(file.getName());
                    count += file.length();
                }
            }
        }

        File[] allFiles = zr.FileUtil.listAllFiles(logDir);
        // If there are no more files than kept names, nothing lies outside the set.
        if (allFiles == null || allFiles.length <= validFiles.size()) {
            return;
        }

        for (File file : allFiles) {
            if (!validFiles.contains(file.getName())) {
                zr.LogUtil2.log("rm file:"+file);
                file.delete();
            }
        }
    }

    /**
     * In-place selection sort with the newest lastModified first.
     */
    public final void sortByModified(File[] files) {
        if (files == null) return;

        for (int pos = 0; pos < files.length - 1; pos++) {
            int idx = pos;
            File file1 = files[pos];
            for (int i = pos; i < files.length; i++) {
                File file2 = files[i];
                if (file2.lastModified() > file1.lastModified()) {
                    file1 = file2;
                    idx = i;
                }
            }
            if (pos != idx) {
                files[idx] = files[pos];
                files[pos] = file1;
            }
        }
    }

    public final void deleteIndex(Date nowDate, int index) {

        // Every file of that period is removed, whatever its size.
        Date date = calendar.shift(nowDate, index);
        File[] files = zr.FileUtil.listFilesByDate(logDir, null, date);
        if (files == null || files.length == 0) {
            return;
        }
        for (File file : files) {
            zr.LogUtil2.log("rm file:"+file);
            file.delete();
        }
    }

    public void setMaxFileCount(int max) {
        this.maxFileCount = max;
        // Points one period beyond the kept shifts 0..-(max-1). For example, max 7 gives -8, and
        // shift -7 is left for deleteUnmatched to remove.
        currentIndex = (- maxFileCount - 1);
    }

    /**
     * 比较上次清理的时间, 判断出这段时间内要清理的path
     */
    public final int computeMaxIndex(long now) {
        long diff = 1;
        if (lastTime == UNSET_TIME) {
            // 首次清理时最多回溯 MAX_HOURS 个周期
            diff = calendar.countPeriods(now, now + MAX_AGE_MILLIS);
            if (diff > MAX_HOURS) diff = MAX_HOURS;
        } else {
            // 从上次清理到现在经过的周期数, 至少为 1
            diff = calendar.countPeriods(lastTime, now);
            // Later runs clean at least one period even if no period boundary was crossed.
            if (diff < 1) diff = 1;
        }
        return (int) diff;
    }
}
