package zy;

import android.os.Debug;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The device's and the app's memory: /proc/meminfo, the Java heap and the native heap, in bytes. */
public final class MemoryInfoUtils {
    public static final String MEMINFO = "/proc/meminfo";

    private MemoryInfoUtils() {
    }

    /** The text of /proc/meminfo; "" when it can't be read. */
    public static String readMemInfo() {
        try {
            return new String(Files.readAllBytes(Paths.get(MEMINFO)), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    /** A field of /proc/meminfo in kB, -1 when absent. */
    public static long memInfoKb(String meminfo, String field) {
        for (String line : meminfo.split("\n")) {
            if (line.startsWith(field + ":")) {
                String digits = line.replaceAll("[^0-9]", "");
                return digits.isEmpty() ? -1 : Long.parseLong(digits);
            }
        }
        return -1;
    }

    public static long getVmHeapLimit() {
        return Runtime.getRuntime().maxMemory();
    }

    public static long getVmTotalHeap() {
        return Runtime.getRuntime().totalMemory();
    }

    public static long getVmFreeHeap() {
        return Runtime.getRuntime().freeMemory();
    }

    public static long getVmUsedHeap() {
        return getVmTotalHeap() - getVmFreeHeap();
    }

    public static long getNativeHeapSize() {
        return Debug.getNativeHeapSize();
    }

    public static long getNativeHeapAllocatedSize() {
        return Debug.getNativeHeapAllocatedSize();
    }

    public static long getNativeHeapFreeSize() {
        return Debug.getNativeHeapFreeSize();
    }
}
