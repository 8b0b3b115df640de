package com.didi.sdk.business.core.carstatus.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The order-boom intercept dialog's view binding: the layout gives every view; a layout without them fails. */
@RunWith(RobolectricTestRunner.class)
public class HhCarstatusOrderBoomInterceptDialogBindingTest {

    @Test
    public void bindsTheDialogViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        HhCarstatusOrderBoomInterceptDialogBinding b =
                HhCarstatusOrderBoomInterceptDialogBinding.inflate(LayoutInflater.from(activity), parent, true);
        assertSame(b.getRoot(), parent.getChildAt(0));
        b.ktvTitle.setText("Boom hours");
        assertEquals("Boom hours", b.ktvTitle.getText().toString());
        assertTrue(b.hhLeftButton != b.hhRightButton && b.ivClose != null && b.rvPrivilegeList != null);

        try {
            HhCarstatusOrderBoomInterceptDialogBinding.bind(new FrameLayout(activity));
            fail();
        } catch (NullPointerException expected) {
            assertTrue(expected.getMessage().contains("hh_left_button"));
        }
    }
}
