package storage;

import java.util.BitSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Singleton bit filter: contains may report false positives but, once loaded, never a false
 * negative for an added string.
 */
public class BloomFilter {
    public volatile BitSet bits = null;

    public final int[] seeds = new int[]{11, 61, 113};

    public HashFunction[] hashers = new HashFunction[seeds.length];

    public static BloomFilter instance;

    public class HashFunction {
        public int modulus;
        public int seed;
        public HashFunction(int modulus, int seed) {
            this.modulus = modulus;
            this.seed = seed;
        }

        public int hash(String s) {
            int h = 1;
            int l = s.length();
            for (int i = 0; i < l; ++i) {
                // The remainder is taken each step to keep h small; a negative intermediate is
                // folded by the abs below.
                h = (seed * h + s.charAt(i)) % modulus;
            }
            // Result lies in 0 to modulus minus 1, e.g. "ab" with seed 11 and modulus 100 gives
            // (11*12+98)%100 = 30.
            return Math.abs(h) % modulus;
        }
    }

    public static synchronized BloomFilter getInstance() {
        if (instance == null) {
            instance = new BloomFilter();
        }
        return instance;
    }

    /**
     * Only clears the loaded flag; bits and hashers keep their old contents.
     */
    public void reset() {
        loaded.set(false);
    }

    public void add(String s) {
        if (s == null || s.length() == 0 || bits == null) {
            return;
        }

        for (HashFunction hasher : hashers) {
            bits.set(hasher.hash(s), true);
        }
    }

    public void load(byte[] value, int bitSize) {
        // bitSize must be at least value.length*8 to hold every unpacked bit; hash indexes only
        // reach bitSize minus 1.
        bits = new BitSet(bitSize);
        int n = 0;
        // unpack each byte most significant bit first
        for (int i = 0; i < value.length; ++i) {
            for (int j = 7; j >= 0; --j) {
                int bit = value[i] & (1 << j);
                int val = bit >> j;
                // Byte 0x80 yields bit 0 set and bits 1 to 7 clear.
                bits.set(n++, val == 1);
            }
        }

        for (int i = 0; i < seeds.length; ++i) {
            hashers[i] = new HashFunction(bitSize, seeds[i]);
        }
        loaded.set(true);
    }

    public boolean contains(String s) {
        // An all-zero bit set has length 0, so it reports every string absent.
        if (s == null || s.length() == 0 || bits == null || bits.length() == 0) {
            return false;
        }

        // Any failure during lookup, such as hashers not yet built by load, is treated as absent.
        try {
            for (HashFunction hasher : hashers) {
                int i = hasher.hash(s);
                if (!bits.get(i)) {
                    return false;
                }
            }
            return true;
        } catch (Throwable ignored) {

        }
        return false;
    }

    public boolean isLoaded() {
        return loaded.get();
    }

    public AtomicBoolean loaded = new AtomicBoolean(false);
}
