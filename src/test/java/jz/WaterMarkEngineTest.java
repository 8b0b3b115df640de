package jz;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WaterMarkEngineTest {

    /** Without its model among the app's assets the engine is not started, and a later call tries again. */
    @Test
    public void withoutTheModelAssetTheEngineIsNotStarted() {
        WaterMarkEngine engine = new WaterMarkEngine();
        assertFalse(engine.initialize(RuntimeEnvironment.getApplication()));
        assertFalse(engine.initialized);
    }
}
