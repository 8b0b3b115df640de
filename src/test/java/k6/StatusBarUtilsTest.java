package k6;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StatusBarUtilsTest {

    private static final int LIGHT = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    private static final int FULL = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    /**
     * A transparent status bar lays the content under it with dark icons (light bar flag) unless
     * the theme is dark; resetting makes it white with dark icons again.
     */
    @Test
    public void transparentDarkAndResetStatusBar() {
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        try {
            Activity activity = c.get();
            View decor = activity.getWindow().getDecorView();

            StatusBarUtils.setStatusBarTransparent(activity);
            assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
            assertEquals(FULL | LIGHT, decor.getSystemUiVisibility() & (FULL | LIGHT));

            StatusBarUtils.setStatusBar(activity, true);
            assertEquals(FULL, decor.getSystemUiVisibility() & (FULL | LIGHT));

            StatusBarUtils.resetStatusBar(activity);
            assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
            assertEquals(LIGHT, decor.getSystemUiVisibility() & LIGHT);
        } finally {
            c.pause().stop().destroy();
        }
    }
}
