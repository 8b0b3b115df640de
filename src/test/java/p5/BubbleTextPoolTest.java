package p5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BubbleTextPoolTest {

    /** Bubble texts are kept per POI; an empty list keeps the earlier texts, an unknown POI gets "". */
    @Test
    public void textsArePickedPerPoi() {
        BubbleTextPool pool = new BubbleTextPool();
        pool.addTexts("p1", List.of("navigate home"));
        pool.addTexts("p1", Collections.emptyList());

        assertTrue(pool.hasTexts("p1"));
        assertEquals("navigate home", pool.randomTextFor("p1"));
        assertFalse(pool.hasTexts("p2"));
        assertEquals("", pool.randomTextFor("p2"));
        assertEquals(null, pool.randomContent());
    }
}
