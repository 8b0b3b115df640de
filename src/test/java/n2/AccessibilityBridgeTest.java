package n2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.didi.hawaii.mapsdkv2.core.AccessibleElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Map elements become virtual accessibility nodes: read out, found by position, clicked. */
@RunWith(RobolectricTestRunner.class)
public class AccessibilityBridgeTest {

    static class Element implements AccessibleElement {
        final int id;
        final String text;
        final RectF bound;
        int clicks;

        Element(int id, String text, RectF bound) {
            this.id = id;
            this.text = text;
            this.bound = bound;
        }

        public int getAccessNodeId() { return id; }
        public RectF getScreenBound() { return bound; }
        public String getTouchableContent() { return text; }
        public boolean isAccessibilityEnable() { return true; }
        public boolean isVisible() { return true; }
        public void performHoverEventClick() { clicks++; }
    }

    @Test
    public void elementsAreReadFoundAndClicked() {
        View map = new View(RuntimeEnvironment.getApplication());
        AccessibilityBridge bridge = new AccessibilityBridge(map, RuntimeEnvironment.getApplication());
        Element gate = new Element(5, "North gate", new RectF(10, 10, 60, 40));
        Element silent = new Element(6, "", new RectF(100, 100, 150, 140));
        bridge.addNode(gate);
        bridge.addNode(silent);
        ShadowLooper.idleMainLooper();

        AccessibilityNodeInfo info = bridge.createAccessibilityNodeInfo(5);
        assertEquals("North gate", info.getContentDescription().toString());
        assertSame(gate, bridge.findNodeAt(20, 20));
        // Elements with nothing to read are not found.
        assertNull(bridge.findNodeAt(120, 120));

        assertTrue(bridge.performAction(5, AccessibilityNodeInfo.ACTION_CLICK, null));
        assertEquals(1, gate.clicks);
        bridge.removeNode(gate);
        ShadowLooper.idleMainLooper();
        assertNull(bridge.findNodeAt(20, 20));
    }
}
