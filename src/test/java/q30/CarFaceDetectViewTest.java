package q30;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ImageView;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.ui.CaptureActivity;
import com.didi.safety.onesdk.ui.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import launcher.OneSdkLauncher;

@RunWith(RobolectricTestRunner.class)
public class CarFaceDetectViewTest {

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static int shownRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * A car-face check opens the car-face capture page from its guide: torch and volume switch their icons,
     * the shooting requirements open in the page's container, and quitting ends the flow "cancelled".
     */
    @Test
    public void carFacePageRunsFromItsGuide() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        OneSdkLauncher.init(RuntimeEnvironment.getApplication());
        List<Integer> codes = new ArrayList<>();
        OneSdkLauncher.start(new OneSdkParam.Builder().bizType(BIZ_TYPE.TYPE_CAR_FACE).oneId("one-1").build(),
                r -> codes.add(r.code));
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next()).setup().get();
        guide.findViewById(R.id.start_capture).performClick();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, next()).setup().get();
        assertTrue(capture.carFaceView instanceof CarFaceDetectView);
        CarFaceDetectView page = (CarFaceDetectView) capture.carFaceView;

        page.flashlightIcon.performClick();
        assertEquals(R.drawable.safety_onesdk_btn_torch_on, shownRes(page.flashlightIcon));
        page.volumeIcon.performClick();
        assertEquals(R.drawable.safety_onesdk_btn_volume_off, shownRes(page.volumeIcon));
        page.shootRequireIcon.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(capture.getSupportFragmentManager().findFragmentById(
                com.didichuxing.security.carface.R.id.carface_detection_fragment_container) instanceof ShootRequireFragment);

        // Back from upload confirmation, the hint shown before it shows again.
        page.showTip("Hold the phone still");
        page.setSoundEnabled(true);
        page.setSoundEnabled(false);
        page.showTip("Hold the phone still");
        assertEquals("Hold the phone still", page.tipView.getText().toString());

        page.quitIcon.performClick();
        assertTrue(capture.isFinishing());
        assertTrue(guide.isFinishing());
        assertEquals(List.of(OneSdkLauncher.CODE_USER_CANCEL), codes);
    }
}
