package vg;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 内存分配防护：连续分配失败次数过多时，在冷却时间内拒绝新的分配
 */
public final class MemoryGuard {
    /**
     * Counts second-chance failures in a row; any successful allocation resets it to zero.
     */
    public static AtomicInteger failureCount = new AtomicInteger(0);
    public static AtomicLong lastFailureTime = new AtomicLong(0);
    public static final int FAILURE_LIMIT = 10; // 最大失败次数，超过此值将短期禁止进一步的内存分配尝试
    public static final int ALLOCATION_BACKOFF_MS = 3000; // 分配失败后的冷却时间，单位毫秒

        /**
         * Reads before writing so the common case of an already-zero count skips the store.
         */
        public static void resetFailureCount() {
        if (failureCount.get() != 0) {
            failureCount.set(0);
        }
    }


    @Nullable
    public static byte[] allocateBuffer(int size) {

        // While the guard is in backoff this returns null without trying, so callers must handle
        // null as well as an out-of-memory result.
        if (!canAllocate()) {

            return null;
        }
        byte[] bytes;
        try {
            bytes = new byte[size];
            resetFailureCount();
        } catch (OutOfMemoryError err) {
            // One retry after requesting a collection; only a failure of the retry counts toward
            // the limit.
            System.gc();
            try {
                bytes = new byte[size];
                resetFailureCount();
            } catch (OutOfMemoryError deepOom) {
                failureCount.incrementAndGet();
                lastFailureTime.set(SystemClock.elapsedRealtime());
                return null;
            }
        }

        return bytes;
    }

    public static boolean canAllocate() {
        if (failureCount.get() > FAILURE_LIMIT) {
            long last = lastFailureTime.get();
            // Blocks only while more than FAILURE_LIMIT failures are on record and the last one is
            // at most 3000 ms old; after that one attempt is allowed, and it resets or re-arms the
            // guard.
            if (last != 0 && SystemClock.elapsedRealtime() - last <= ALLOCATION_BACKOFF_MS) {
                return false;
            }
        }
        return true;
    }
}
