package collision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.CollisionGroup;
import com.didi.map.outer.model.CollisionMarker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mapapi.AnchorBitmap;
import mapapi.CollisionOption;
import mapapi.MarkerHandle;
import mapapi.MarkerItem;

/** Collision markers and routes go into an engine collision group and are handled as marker items. */
@RunWith(RobolectricTestRunner.class)
public class CollisionWrappersTest {

    @Test
    public void markersAndRoutesGoIntoTheGroup() {
        CollisionGroup engine = new CollisionGroup(new DidiMap(RuntimeEnvironment.getApplication()));
        CollisionGroupWrapper group = new CollisionGroupWrapper(engine);
        group.addRoute(Arrays.asList(new LatLng(39.9, 116.4), null, new LatLng(39.91, 116.41)));
        assertEquals(2, engine.getRoutes().get(0).size());

        CollisionOption option = new CollisionOption();
        option.position = new LatLng(39.9, 116.4);
        option.priority = 5;
        option.anchorBitmaps.add(new AnchorBitmap(new BitmapDescriptor(Bitmap.createBitmap(20, 10,
                Bitmap.Config.ARGB_8888)), 0.5f, 1f));
        option.anchorBitmaps.add(new AnchorBitmap(null, 0f, 0f));
        MarkerHandle handle = group.addMarker(option);
        MarkerItem item = handle.getItem();
        assertEquals(option, handle.getOption());
        assertEquals(5, item.getPriority());
        assertEquals(20, item.getWidth(RuntimeEnvironment.getApplication()));
        assertEquals(39.9, item.getPosition().latitude, 0);
        assertNotNull(item.getScreenRect());
        assertNull(group.addMarker(null));

        List<String> clicks = new ArrayList<>();
        item.setOnClickListener(new MarkerHandle.ClickListener() {
            @Override
            public void onClick() {
                clicks.add("click");
            }

            @Override
            public void onTap(float x, float y) {
                clicks.add("tap " + x + "," + y);
            }
        });
        CollisionMarker marker = (CollisionMarker) item.getMarker();
        marker.performClick();
        marker.performTap(3f, 4f);
        assertEquals(Arrays.asList("click", "tap 3.0,4.0"), clicks);

        item.remove();
        assertTrue(engine.getMarkers().isEmpty());
        group.clearRoutes();
        assertTrue(engine.getRoutes().isEmpty());
    }
}
