package util;

import androidx.annotation.Nullable;

import vg.MemoryGuard;

/** Buffer allocation of the recorder modules, through the memory guard (null when refused). */
public final class Buffers {

    private Buffers() {
    }

    @Nullable
    public static byte[] allocate(int size) {
        return MemoryGuard.allocateBuffer(size);
    }
}
