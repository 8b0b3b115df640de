package l2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AngleUtilsTest {

    /** Any angle lands in [0, 360). */
    @Test
    public void anglesWrapIntoOneTurn() {
        assertEquals(330f, AngleUtils.normalizeAngle(-30f), 0f);
        assertEquals(5f, AngleUtils.normalizeAngle(725f), 0f);
        assertEquals(0f, AngleUtils.normalizeAngle(-360f), 0f);
        assertEquals(0f, AngleUtils.normalizeAngle(360f), 0f);
    }
}
