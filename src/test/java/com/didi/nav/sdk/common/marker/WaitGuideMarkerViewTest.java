package com.didi.nav.sdk.common.marker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WaitGuideMarkerViewTest {

    /** The marker inflates its layout into itself and shows the guide's background, arrow and text. */
    @Test
    public void showsTheGuide() {
        WaitGuideMarkerView view = new WaitGuideMarkerView(RuntimeEnvironment.getApplication());
        assertEquals(1, view.getChildCount());
        view.updateGuide(android.R.drawable.btn_default, android.R.drawable.arrow_up_float, "Walk 50 m north");

        assertEquals("Walk 50 m north", ((TextView) view.findViewById(R.id.wait_guide_direction_desc)).getText().toString());
        assertNotNull(((ImageView) view.findViewById(R.id.wait_guide_direction_image)).getDrawable());
        assertNotNull(view.findViewById(R.id.wait_guide_root).getBackground());
    }
}
