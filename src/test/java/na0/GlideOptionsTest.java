package na0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Priority;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlideOptionsTest {

    /**
     * A fixed-transformation option is built once and shared; an option set on it gives a copy and the
     * shared one stays as it was. The of* factories give fresh options, and chains keep the type.
     */
    @Test
    public void sharedOptionsAreCopiedOnChange() {
        GlideOptions shared = GlideOptions.ofCenterCrop();
        assertSame(shared, GlideOptions.ofCenterCrop());

        GlideOptions sized = shared.override(64);
        assertNotSame(shared, sized);
        assertEquals(64, sized.getOverrideWidth());
        assertTrue(sized.isTransformationSet());
        assertEquals(-1, shared.getOverrideWidth());

        GlideOptions fresh = GlideOptions.ofSize(32).priority(Priority.HIGH).circleCrop();
        assertNotSame(fresh, GlideOptions.ofSize(32));
        assertEquals(32, fresh.getOverrideHeight());
        assertEquals(Priority.HIGH, fresh.getPriority());
    }
}
