package navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.didi.map.outer.model.CompassDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Car locator and compass icons from the assets, by day or night and portrait or landscape. */
@RunWith(RobolectricTestRunner.class)
public class MapIconManagerTest {

    @Test
    public void loadsTheIconsOfTheCurrentMode() {
        MapIconManager icons = new MapIconManager(RuntimeEnvironment.getApplication());
        int dayPixel = icons.getLocator().getBitmap().getPixel(0, 0);
        assertNotNull(icons.getGreyLocator());
        CompassDescriptor compass = icons.getCompassDescriptor();
        assertEquals(48, compass.compass.getBitmap().getWidth());
        assertNotNull(compass.north);

        icons.setNight(true);
        icons.setLand(true);
        assertNotSame(dayPixel, icons.getLocator().getBitmap().getPixel(0, 0));
        // the portrait night locator is dropped once the landscape one is loaded
        assertNull(icons.nightLocator);
        assertNotNull(icons.getBreathLocator());

        icons.clear();
        assertNull(icons.landNightLocator);
        assertNotNull(icons.getLight());
    }
}
