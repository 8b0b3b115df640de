package d4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LocationConverterTest {

    /**
     * A fix map and a map-matched map go to the BT protocol messages and back unchanged; a
     * malformed or out-of-range value fails; no message gives no map.
     */
    @Test
    public void mapsRoundTripThroughTheBtMessages() {
        Map<String, String> fix = new HashMap<>();
        fix.put("lng", "116.3");
        fix.put("lat", "39.9");
        fix.put("accuracy", "5.0");
        fix.put("source", "2");
        fix.put("bearing", "90.0");
        fix.put("speed", "12.5");
        fix.put("altitude", "40.0");
        fix.put("timestamp_loc", "1700000000000");
        fix.put("timestamp_mobile", "1700000000100");
        assertEquals(fix, LocationConverter.toMap(LocationConverter.toLocationInfo(fix)));

        Map<String, String> mm = new HashMap<>();
        mm.put("linkId", "123456789012");
        mm.put("projLng", "116300000");
        mm.put("projLat", "39900000");
        mm.put("timestamp_loc", "1700000000000");
        assertEquals(mm, LocationConverter.toMMMap(LocationConverter.toLocationMMInfo(mm)));

        fix.put("source", "300");
        assertThrows(NumberFormatException.class, () -> LocationConverter.toLocationInfo(fix));
        mm.put("projLat", "x");
        assertThrows(NumberFormatException.class, () -> LocationConverter.toLocationMMInfo(mm));
        assertNull(LocationConverter.toMap(null));
        assertNull(LocationConverter.toMMMap(null));
        assertFalse(LocationConverter.isGsuiPackage(RuntimeEnvironment.getApplication()));
    }
}
