package ce0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.didi.common.map.model.MapItem;

import org.junit.Test;

import java.util.Arrays;

import x.Element;
import z.MarkerHandle;

/** Elements kept per channel and read back by kind; bubble anchors placed beside a main marker. */
public class ElementStoreTest {

    @Test
    public void elementsAreKeptPerChannelAndReadByKind() {
        ElementStore store = new ElementStore();
        MarkerHandle car = new MarkerHandle() { };
        MapItem area = new MapItem() { };
        store.put("car", car);
        store.putElements("areas", Arrays.<Element>asList(area, car), "data");
        assertSame(car, store.getMarker("car"));
        assertNull(store.getMapItem("car"));
        assertSame(area, store.getMapItem("areas", 0));
        assertSame(car, store.getMarker("areas", 1));
        assertNull(store.getElement("areas", 2));
        assertEquals("data", store.getData("areas"));
        store.put("car", null);
        assertSame(car, store.getMarker("car"));
        store.remove("car");
        assertEquals(1, store.size());
    }

    @Test
    public void anchorsStandBesideTheMainMarker() {
        Anchor main = new Anchor();
        main.setX(0.5f);
        main.setY(0.5f);
        Anchor top = AnchorOffsets.Companion.topAnchorOffset(main, 100, 100, 50, 20);
        assertEquals(0.5f, top.getX(), 0);
        assertEquals(-(100 - 50 + AnchorOffsets.TOP_PADDING) / 20f, top.getY(), 1e-6);
        Anchor right = AnchorOffsets.Companion.rightAnchorOffset(main, 100, 100, 50, 20);
        assertEquals(2f, right.getX(), 1e-6);
        // Anchors outside the marker give no offset.
        main.setX(1.5f);
        assertEquals(0f, AnchorOffsets.Companion.leftAnchorOffset(main, 100, 100, 50, 20).getX(), 0);
    }
}
