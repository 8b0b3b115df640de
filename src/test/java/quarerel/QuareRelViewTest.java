package quarerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.TextView;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A view becomes a marker at its position; a tap reaches the listener set on the builder, even one set later. */
@RunWith(RobolectricTestRunner.class)
public class QuareRelViewTest {

    @Test
    public void viewMarkerIsAddedAndClicksReachTheListener() {
        Context context = RuntimeEnvironment.getApplication();
        DidiMap map = new DidiMap(context);
        TextView label = new TextView(context);
        label.setText("P2");
        LatLng at = new LatLng(39.9, 116.4);
        QuareRelView.Builder builder = new QuareRelView.Builder().setContext(context).setDidiMap(map)
                .setMarkerView(label).setPosition(at).setAnchor(0.5f, 1f).setZIndex(7);
        QuareRelView view = builder.build();
        Marker marker = view.addMarker();
        assertEquals(1, map.getElements().size());
        assertEquals(at, marker.getPosition());

        List<Marker> clicked = new ArrayList<>();
        builder.setClickListener(clicked::add);
        marker.performClick();
        assertEquals(1, clicked.size());
        assertSame(marker, clicked.get(0));

        assertNull(new QuareRelView.Builder().setContext(context).setMarkerView(label).build().addMarker());
    }
}
