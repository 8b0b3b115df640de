package com.didi.flp.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.didi.flp.v3.jni.JniUtils;
import com.didi.flp.v3.jni.NativeUtils;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The VDR plugin passes the engine's fused locations on only while it runs, and stops the engine. */
@RunWith(RobolectricTestRunner.class)
public class VDRLocationPluginTest {

    @Test
    public void fusedLocationsReachListenersWhileRunning() throws Exception {
        VDRLocationPlugin plugin = VDRLocationPlugin.getInstance();
        List<DLocation> heard = new ArrayList<>();
        DLocationListener listener = heard::add;
        plugin.setLocationListener(listener);
        plugin.start();

        DLocation fused = new DLocation();
        fused.setLatitude(39.9);
        NativeUtils.notifyFuseLocFromNative(fused);
        assertEquals(1, heard.size());

        plugin.stop();
        NativeUtils.notifyFuseLocFromNative(new DLocation());
        assertEquals(1, heard.size());
        for (int i = 0; i < 100 && JniUtils.INSTANCE.getVdrRunning(); i++) {
            Thread.sleep(20);
        }
        assertFalse(JniUtils.INSTANCE.getVdrRunning());
        plugin.removeLocationListener(listener);
    }
}
