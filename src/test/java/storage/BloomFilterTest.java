package storage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.BitSet;

public class BloomFilterTest {

    /**
     * Bits load most significant first; a string whose three hashed bits are set is contained, one
     * with any bit clear is not, and nothing is contained before a load or in an all-zero filter.
     */
    @Test
    public void containsAfterLoad() {
        BloomFilter f = new BloomFilter();
        assertFalse(f.contains("a"));
        f.load(new byte[64], 512);
        assertFalse(f.contains("a"));
        f.add("a");
        assertTrue(f.contains("a"));

        byte[] packed = new byte[64];
        BitSet bits = f.bits;
        for (int i = bits.nextSetBit(0); i >= 0; i = bits.nextSetBit(i + 1)) {
            packed[i / 8] |= (byte) (0x80 >>> (i % 8));
        }
        BloomFilter loaded = new BloomFilter();
        loaded.load(packed, 512);
        assertTrue(loaded.isLoaded());
        assertTrue(loaded.contains("a"));
        assertFalse(loaded.contains("abcdefgh"));
        assertFalse(loaded.contains(""));
    }
}
