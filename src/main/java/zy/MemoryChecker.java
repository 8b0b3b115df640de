package zy;

/**
 * Whether the phone has the memory that the dead-reckoning engine needs, by the limits of the
 * memory control (VdrApolloConfig.getMemoryInfoControl, sizes in MB, -1 for no limit):
 * {use_system_memory_info, system total, system available, use_app_memory_info, free system memory,
 * Java heap limit, total Java heap, free Java heap, native heap allocated, native heap size,
 * native heap free}. Allocated and total heap are upper limits, the others lower limits.
 */
public final class MemoryChecker {
    /** Device models (comma-separated) whose system memory figures are not used; none unless the config names some. */
    public static final String PHONE_TYPE_NO_USE_SYS_MEM = "";
    /** Device models (comma-separated) whose app memory figures are not used; none unless the config names some. */
    public static final String PHONE_TYPE_NO_USE_APP_MEM = "";

    private static final double MB = 1024.0 * 1024.0;

    private MemoryChecker() {
    }

    public static boolean isMemoryEnough(double[] control) {
        if (control == null || control.length < 11) {
            return true;
        }
        if (control[0] > 0) {
            String meminfo = MemoryInfoUtils.readMemInfo();
            double total = MemoryInfoUtils.memInfoKb(meminfo, "MemTotal") / 1024.0;
            double available = MemoryInfoUtils.memInfoKb(meminfo, "MemAvailable") / 1024.0;
            if (below(total, control[1]) || below(available, control[2])) {
                return false;
            }
        }
        if (control[3] > 0) {
            double freeSystem = MemoryInfoUtils.memInfoKb(MemoryInfoUtils.readMemInfo(), "MemFree") / 1024.0;
            return !below(freeSystem, control[4])
                    && !below(MemoryInfoUtils.getVmHeapLimit() / MB, control[5])
                    && !above(MemoryInfoUtils.getVmTotalHeap() / MB, control[6])
                    && !below(MemoryInfoUtils.getVmFreeHeap() / MB, control[7])
                    && !above(MemoryInfoUtils.getNativeHeapAllocatedSize() / MB, control[8])
                    && !below(MemoryInfoUtils.getNativeHeapSize() / MB, control[9])
                    && !below(MemoryInfoUtils.getNativeHeapFreeSize() / MB, control[10]);
        }
        return true;
    }

    private static boolean below(double value, double limit) {
        return limit >= 0 && value < limit;
    }

    private static boolean above(double value, double limit) {
        return limit >= 0 && value > limit;
    }
}
