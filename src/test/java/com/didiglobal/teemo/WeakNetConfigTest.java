package com.didiglobal.teemo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WeakNetConfigTest {

    /** Thresholds below their floors read as the floor; values above pass unchanged. */
    @Test
    public void thresholdsAreClampedToTheirFloors() {
        WeakNetConfig config = new WeakNetConfig();
        config.setFailedRequestRTT(200);
        config.setHttpRttThreshold(10);
        config.setHttpRttEffectiveBodySize(1);
        config.setUpdateRttCount(0);
        config.setTransRttThreshold(-5);
        assertEquals(1000, config.getFailedRequestRTT());
        assertEquals(100, config.getHttpRttThreshold());
        assertEquals(1024, config.getHttpRttEffectiveBodySize());
        assertEquals(5, config.getUpdateRttCount());
        assertEquals(100, config.getTransRttThreshold());

        config.setUpdateInterval(90_000);
        assertEquals(90_000, config.getUpdateInterval());
    }
}
