package com.didichuxing.bigdata.dp.locsdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The location switch's changes reach the switch callbacks as the switch's on state. */
@RunWith(RobolectricTestRunner.class)
public class DIDILocBusinessHelperTest {

    @Test
    public void aSwitchChangeReachesTheCallbacksAsItsOnState() {
        DIDILocBusinessHelper helper = DIDILocBusinessHelper.getInstance();
        helper.updateLocationSwitch(false);
        List<Boolean> states = new ArrayList<>();
        DIDILocBusinessHelper.LocationSwitchOffCallback callback = states::add;
        helper.addSwitchOffCallback(callback);
        helper.updateLocationSwitch(true);
        helper.updateLocationSwitch(false);
        helper.removeSwitchOffCallback(callback);
        assertEquals(List.of(false, true), states);
    }
}
