package lu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityDelegateWrapperTest {

    /**
     * A wrapped view gives TalkBack no text (a plain one does) in its node or its events, and
     * reports actions as handled without performing them.
     */
    @Test
    public void wrappedViewIsSilentToTalkBack() {
        Context context = RuntimeEnvironment.getApplication();
        TextView plain = new TextView(context);
        plain.setText("fare 12");
        assertEquals("fare 12", plain.createAccessibilityNodeInfo().getText().toString());

        TextView hidden = new TextView(context);
        hidden.setText("fare 12");
        hidden.setAccessibilityDelegate(new AccessibilityDelegateWrapper(new View.AccessibilityDelegate()));
        boolean[] clicked = {false};
        hidden.setOnClickListener(v -> clicked[0] = true);

        assertNull(hidden.createAccessibilityNodeInfo().getText());
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        assertFalse(hidden.dispatchPopulateAccessibilityEvent(event));
        assertTrue(event.getText().isEmpty());
        assertTrue(hidden.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null));
        assertFalse(clicked[0]);
    }
}
