package detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.ui.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import launcher.OneSdkLauncher;

/** The card and transport capture screens, opened through the OneSDK launcher as the app starts a capture. */
@RunWith(RobolectricTestRunner.class)
public class CaptureViewsTest {
    private final List<Integer> codes = new ArrayList<>();

    private CaptureActivity open(BIZ_TYPE type, int style) {
        OneSdkLauncher.init(RuntimeEnvironment.getApplication());
        OneSdkParam param = new OneSdkParam.Builder().bizType(type).style(style).oneId("one-1").build();
        OneSdkLauncher.start(param, r -> codes.add(r.code));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
    }

    private static int shownRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Landscape card capture: the torch and voice buttons switch their icons; closing answers "cancelled". */
    @Test
    public void cardCaptureTogglesTorchAndVoiceThenCancels() {
        CaptureActivity activity = open(BIZ_TYPE.TYPE_OCR, 0);
        assertTrue(activity.detectView instanceof DetectView);
        ImageView torch = activity.findViewById(R.id.torch_control_detect);
        assertEquals(R.drawable.safety_onesdk_btn_torch_off, shownRes(torch));
        torch.performClick();
        assertEquals(R.drawable.safety_onesdk_btn_torch_on, shownRes(torch));
        ImageView voice = activity.findViewById(R.id.voice_control_detect);
        voice.performClick();
        assertEquals(R.drawable.safety_onesdk_btn_volume_off, shownRes(voice));

        activity.findViewById(R.id.rl_close).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(List.of(OneSdkLauncher.CODE_USER_CANCEL), codes);
    }

    /** Portrait card capture and the shannon and transport pages close the same way; back also cancels. */
    @Test
    public void otherCaptureViewsCancelOnClose() {
        CaptureActivity vertical = open(BIZ_TYPE.TYPE_OCR, 1);
        assertTrue(vertical.detectView instanceof VerticalDetectView);
        ImageView torch = vertical.findViewById(R.id.btn_torch);
        torch.performClick();
        assertEquals(R.drawable.safety_onesdk_btn_torch_on, shownRes(torch));
        vertical.findViewById(R.id.close).performClick();

        CaptureActivity shannon = open(BIZ_TYPE.TYPE_GLOBAL_OCR, 0);
        assertTrue(shannon.detectView instanceof guide.DetectPageView);
        shannon.findViewById(R.id.shannon_detection_quit).performClick();

        CaptureActivity transportPage = open(BIZ_TYPE.TYPE_CAR_FACE, 1);
        assertTrue(transportPage.detectView instanceof transport.TransportDetectPage);
        transportPage.onBackPressed();

        assertEquals(List.of(OneSdkLauncher.CODE_USER_CANCEL, OneSdkLauncher.CODE_USER_CANCEL,
                OneSdkLauncher.CODE_USER_CANCEL), codes);
    }
}
