package k6;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DisplayCutoutHelperTest {

    /**
     * The maker picks the rule: an oppo counts a cutout by its system feature, a xiaomi by its
     * ro.miui.notch property, an unknown maker never has one.
     */
    @Test
    public void makerRulesDecideTheCutout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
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
}
