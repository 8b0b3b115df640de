package com.sdk.address.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusBarUtilTest {

    /**
     * A white bar gets dark icons; a transparent one replaces the old flags with an immersive
     * fullscreen layout, and with changeToDarkIcon the light-bar flag is cleared.
     */
    @Test
    public void whiteAndTransparentBars() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Window window = activity.getWindow();
        View decor = window.getDecorView();

        StatusBarUtil.setWhiteStatusBar(activity);
        assertEquals(Color.WHITE, window.getStatusBarColor());
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);

        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        StatusBarUtil.setTransparentStatusBar(activity, true);
        assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
                decor.getSystemUiVisibility());
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
    }
}
