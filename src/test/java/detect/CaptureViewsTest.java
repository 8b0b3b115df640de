package detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.ui.CaptureActivity;
import com.didi.safety.onesdk.ui.GuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import launcher.OneSdkLauncher;

/** Card, car-face and transport captures as the OneSDK launcher runs them: guide page, then capture view. */
@RunWith(RobolectricTestRunner.class)
public class CaptureViewsTest {
    private final List<Integer> codes = new ArrayList<>();

    @Before
    public void setUp() {
        OneSdkLauncher.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private GuideActivity start(BIZ_TYPE type, int style, String card) {
        OneSdkParam param = new OneSdkParam.Builder().bizType(type).style(style).oneId("one-1")
                .cardArray(card == null ? null : List.of(card)).build();
        OneSdkLauncher.start(param, r -> codes.add(r.code));
        return next(GuideActivity.class);
    }

    private CaptureActivity capture(GuideActivity guide, int startId) {
        guide.findViewById(startId).performClick();
        return next(CaptureActivity.class);
    }

    private static int shownRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Card: the guide page asks for the camera and opens the landscape capture view, whose torch and
     * voice buttons switch their icons; closing it ends the flow "cancelled" and closes the guide too.
     */
    @Test
    public void cardCaptureRunsFromGuideAndCancels() {
        GuideActivity guide = start(BIZ_TYPE.TYPE_OCR, 0, "SFZ_A1");
        assertTrue(guide.guideView instanceof df.HorizontalGuideView);
        CaptureActivity capture = capture(guide, R.id.btn_start_shoot);
        assertTrue(capture.detectView instanceof DetectView);
        ImageView torch = capture.findViewById(R.id.torch_control_detect);
        assertEquals(R.drawable.safety_onesdk_btn_torch_off, shownRes(torch));
        torch.performClick();
        assertEquals(R.drawable.safety_onesdk_btn_torch_on, shownRes(torch));
        ImageView voice = capture.findViewById(R.id.voice_control_detect);
        voice.performClick();
        assertEquals(R.drawable.safety_onesdk_btn_volume_off, shownRes(voice));

        capture.findViewById(R.id.rl_close).performClick();
        assertTrue(capture.isFinishing());
        assertTrue(guide.isFinishing());
        assertEquals(List.of(OneSdkLauncher.CODE_USER_CANCEL), codes);
    }

    /** Without the camera the guide asks for it and stays; capture opens once it is granted. */
    @Test
    public void guideWaitsForTheCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        GuideActivity guide = start(BIZ_TYPE.TYPE_OCR, 0, "SFZ_A1");
        guide.findViewById(R.id.btn_start_shoot).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(guide).getLastRequestedPermission().requestedPermissions[0]);
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(CaptureActivity.class.getName().equals(String.valueOf(i.getComponent() == null ? null : i.getComponent().getClassName())));
        }
        assertFalse(guide.isFinishing());
        assertTrue(codes.isEmpty());
    }

    /** Single-column cards, electronic documents, transport and shannon captures each show their own pages. */
    @Test
    public void otherGuidesAndCaptureViews() {
        GuideActivity vertical = start(BIZ_TYPE.TYPE_OCR, 1, "SFZ_A1");
        assertTrue(vertical.guideView instanceof df.VerticalGuideView);
        CaptureActivity verticalCapture = capture(vertical, R.id.start_capture);
        assertTrue(verticalCapture.detectView instanceof VerticalDetectView);
        ImageView torch = verticalCapture.findViewById(R.id.btn_torch);
        torch.performClick();
        assertEquals(R.drawable.safety_onesdk_btn_torch_on, shownRes(torch));
        verticalCapture.findViewById(R.id.close).performClick();
        assertEquals(1, codes.size());

        GuideActivity electronic = start(BIZ_TYPE.TYPE_OCR, 0, "DZ_X1");
        assertTrue(electronic.guidePage instanceof n40.ElectronicSoundPage);
        electronic.onBackPressed();
        // The back dialog's "quit" ends the flow.
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, codes.size());

        GuideActivity transport = start(BIZ_TYPE.TYPE_CAR_FACE, 1, null);
        assertTrue(transport.transportPage instanceof q30.TransportGuidePage);
        CaptureActivity transportCapture = capture(transport, R.id.start_capture);
        assertTrue(transportCapture.detectView instanceof transport.TransportDetectPage);
        transportCapture.onBackPressed();
        assertEquals(3, codes.size());

        GuideActivity shannon = start(BIZ_TYPE.TYPE_GLOBAL_OCR, 0, null);
        CaptureActivity shannonCapture = capture(shannon, R.id.start_capture);
        assertTrue(shannonCapture.detectView instanceof guide.DetectPageView);
        shannonCapture.findViewById(R.id.shannon_detection_quit).performClick();

        assertEquals(List.of(OneSdkLauncher.CODE_USER_CANCEL, OneSdkLauncher.CODE_USER_CANCEL,
                OneSdkLauncher.CODE_USER_CANCEL, OneSdkLauncher.CODE_USER_CANCEL), codes);
    }

    private CaptureActivity nextCapture() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent.getComponent() == null);
        return Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
    }

    /**
     * An album image picked on the card guide goes to the card confirm step, which asks to confirm
     * the picture; with no recognition service its upload ends "network error".
     */
    @Test
    public void albumImageGoesToTheCardConfirmStep() {
        GuideActivity guide = start(BIZ_TYPE.TYPE_OCR, 0, "SFZ_A1");
        guide.findViewById(R.id.album_buttom).performClick();
        Intent pick = shadowOf(guide).getNextStartedActivityForResult().intent;
        shadowOf(guide).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        CaptureActivity confirm = nextCapture();
        assertTrue(confirm.cardConfirm != null);
        assertEquals(android.view.View.VISIBLE, confirm.findViewById(R.id.detect_check_view).getVisibility());
        assertEquals(confirm.getString(R.string.safety_onesdk_use_current_capture),
                ((android.widget.TextView) confirm.findViewById(R.id.certificate_info)).getText().toString());
        confirm.findViewById(R.id.btn_upload).performClick();
        assertEquals(List.of(700005), codes);
    }

    /** On the shannon guide an album image goes to the upload step, which shows the album hint; recapture goes back. */
    @Test
    public void albumImageGoesToTheUploadStep() {
        GuideActivity guide = start(BIZ_TYPE.TYPE_GLOBAL_OCR, 0, null);
        guide.findViewById(R.id.album_buttom).performClick();
        shadowOf(guide).receiveResult(shadowOf(guide).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/8")));
        CaptureActivity upload = nextCapture();
        assertTrue(upload.albumPage != null);
        assertEquals(upload.getString(R.string.safety_onesdk_album_pic_hint_writing),
                ((android.widget.TextView) upload.findViewById(R.id.shannon_detect_hinttitle)).getText().toString());
        upload.findViewById(R.id.shannon_upload_recapture_btn).performClick();
        assertTrue(upload.isFinishing());
        assertFalse(guide.isFinishing());
        assertTrue(codes.isEmpty());
    }

    /** The album opens the gallery picker first; opened again after a pick that came back empty, the content picker. */
    @Test
    public void albumFallsBackToTheContentPicker() {
        OneSdkLauncher.start(new OneSdkParam.Builder().bizType(BIZ_TYPE.TYPE_OCR).style(0).oneId("one-1")
                .cardArray(List.of("SFZ_A1")).build(), r -> codes.add(r.code));
        ActivityController<GuideActivity> screen = Robolectric.buildActivity(GuideActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        GuideActivity guide = screen.get();
        guide.findViewById(R.id.album_buttom).performClick();
        Intent pick = shadowOf(guide).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, albumAction(pick));
        screen.pause();
        shadowOf(guide).receiveResult(pick, Activity.RESULT_CANCELED, null);
        screen.resume();
        guide.findViewById(R.id.album_buttom).performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, albumAction(shadowOf(guide).getNextStartedActivityForResult().intent));
    }

    private static String albumAction(Intent intent) {
        Intent inner = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        return inner.getAction();
    }
}
