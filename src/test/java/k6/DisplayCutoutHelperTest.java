package k6;

import org.robolectric.android.controller.ActivityController;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DisplayCutoutHelperTest {

    private final List<ActivityController<Activity>> opened = new ArrayList<>();

    private Activity open() {
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        opened.add(c);
        return c.get();
    }

    /** Activities end with their test, so no other test sees them as the top screen. */
    @After
    public void closeActivities() {
        for (ActivityController<Activity> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /**
     * The maker picks the rule: an oppo counts a cutout by its system feature, a xiaomi by its
     * ro.miui.notch property, an unknown maker never has one.
     */
    @Test
    public void makerRulesDecideTheCutout() {
        Activity activity = open();
        List<Boolean> results = new ArrayList<>();

        ShadowBuild.setBrand("OPPO");
        DisplayCutoutHelper.checkCutout(activity, false, results::add);
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        DisplayCutoutHelper.checkCutout(activity, false, results::add);

        ShadowBuild.setBrand("Xiaomi");
        DisplayCutoutHelper.checkCutout(activity, false, results::add);

        ShadowBuild.setBrand("acme");
        DisplayCutoutHelper.checkCutout(activity, false, results::add);

        assertEquals(List.of(false, true, false, false), results);
    }

    /**
     * Full screen sets the window flag, draws into the cutout (short edges) and hides the bars
     * (navigation too when asked); leaving it clears all three.
     */
    @Test
    public void fullScreenOnAndOff() {
        Activity activity = open();
        android.view.Window window = activity.getWindow();
        int hidden = android.view.View.SYSTEM_UI_FLAG_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        DisplayCutoutHelper.openFullScreen(activity, true);
        assertEquals(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                window.getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                window.getAttributes().layoutInDisplayCutoutMode);
        assertEquals(hidden, window.getDecorView().getSystemUiVisibility() & hidden);

        DisplayCutoutHelper.exitFullScreen(activity);
        assertEquals(0, window.getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT,
                window.getAttributes().layoutInDisplayCutoutMode);
        assertEquals(0, window.getDecorView().getSystemUiVisibility());
    }
}
