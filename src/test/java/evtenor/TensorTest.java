package evtenor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.didi.aoe.extensions.support.common.DataType;

import org.junit.Test;

public class TensorTest {

    /** uint8 tensors clamp to 0..255 (floats truncated first); float32 tensors keep floats; shapes must match. */
    @Test
    public void loadAndReadBack() {
        ByteTensor b = new ByteTensor();
        b.load(new int[]{300, -5, 200, 7}, new int[]{2, 2});
        assertArrayEquals(new int[]{255, 0, 200, 7}, b.getInts());
        assertEquals(4, b.buffer().capacity());
        assertEquals(DataType.UINT8, b.dataType());
        b.load(new float[]{3.7f, -0.5f, Float.NaN}, new int[]{3});
        assertArrayEquals(new float[]{3f, 0f, 0f}, b.getFloats(), 0f);

        FloatTensor f = new FloatTensor(new int[]{1, 3});
        assertEquals(3, f.elementCount());
        f.load(new float[]{2.9f, -2.9f, 0.25f}, new int[]{1, 3});
        assertArrayEquals(new float[]{2.9f, -2.9f, 0.25f}, f.getFloats(), 0f);
        assertArrayEquals(new int[]{2, -2, 0}, f.getInts());
        assertEquals(12, f.buffer().capacity());
        assertTrue(f.buffer().isDirect());

        try {
            f.load(new int[]{1, 2}, new int[]{3});
            fail("size and shape differ");
        } catch (IllegalStateException expected) {
            assertArrayEquals(new int[]{1, 3}, f.shape());
        }
    }
}
