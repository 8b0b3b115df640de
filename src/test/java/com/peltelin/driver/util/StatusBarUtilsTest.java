package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusBarUtilsTest {

    /**
     * A transparent bar keeps the flags already set and adds the fullscreen layout; light text clears
     * the light-bar flag, dark text sets it. A finished activity is left alone.
     */
    @Test
    public void transparentBarAndIconColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        StatusBarUtils.setLightTransparentStatusBar(activity);
        int flags = decor.getSystemUiVisibility();
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        assertTrue((flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        assertTrue((flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
        assertEquals(0, flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        StatusBarUtils.setLightStatusIcon(activity, false);
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);

        activity.finish();
        StatusBarUtils.setLightStatusIcon(activity, true);
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
    }

    /** The placeholder takes the status bar's height and shows. */
    @Test
    public void placeholderTakesTheBarHeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View placeholder = new View(activity);
        placeholder.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        placeholder.setVisibility(View.GONE);
        StatusBarUtils.setStatusBarPlaceholder(placeholder);
        assertTrue(placeholder.getLayoutParams().height > 0);
        assertEquals(StatusBarUtils.getStatusBarHeight(activity), placeholder.getLayoutParams().height);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
    }
}
