package l9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A route endpoint bubble: a view drawn into a marker centred on the endpoint marker. */
@RunWith(RobolectricTestRunner.class)
public class RouteBubbleTest {

    private static View sized(Context context, int w, int h) {
        FrameLayout view = new FrameLayout(context);
        view.setMinimumWidth(w);
        view.setMinimumHeight(h);
        return view;
    }

    @Test
    public void showPlacesOneBubbleOnTheEndpointAndReusesIt() {
        Context context = RuntimeEnvironment.getApplication();
        MapView mapView = new MapView(context);
        Marker start = mapView.getMap().addMarker(new MarkerOptions(new LatLng(39.90, 116.40)));
        Marker end = mapView.getMap().addMarker(new MarkerOptions(new LatLng(39.91, 116.41)));
        RouteBubble bubble = new RouteBubble();

        // a view with no size gives no bitmap: nothing is added
        bubble.show(start, mapView, new View(context), null);
        assertNull(bubble.getMarker());
        assertEquals(0, bubble.getLeftX(mapView), 0);

        bubble.show(start, mapView, sized(context, 200, 80), null);
        Marker marker = bubble.getMarker();
        assertNotNull(marker);
        assertEquals(start.getPosition(), marker.getPosition());
        assertEquals(200, bubble.getWidth(context), 0);
        assertEquals(80, bubble.getHeight(context), 0);
        // centred on the endpoint, shifted by the animated offset
        marker.setOffset(new PointF(0, 10));
        Point p = mapView.getMap().getProjection().toScreenLocation(start.getPosition());
        assertEquals(p.x - 100, bubble.getLeftX(mapView), 0.01);
        assertEquals(p.y - 40 + 10, bubble.getTopY(mapView), 0.01);

        // a second show moves the same marker to the new target
        bubble.hideMarker();
        bubble.show(end, mapView, sized(context, 100, 40), null);
        assertSame(marker, bubble.getMarker());
        assertEquals(end.getPosition(), marker.getPosition());
        assertTrue(marker.isVisible());

        bubble.removeBubble(mapView);
        assertNull(bubble.getMarker());
        assertTrue(marker.isRemoved());
        assertFalse(mapView.getMap().getElements().contains(marker));
    }
}
