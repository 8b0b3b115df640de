package r;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.hardware.Camera;
import android.os.Looper;

import com.didi.aoe.bankocr.model.CardInfo;
import com.didi.aoe.ocr.BankcardInfo;
import com.didi.cardscan.view.CardNumberContainer;
import com.didi.cardscan.view.CardOcrScanActivity;
import com.didi.pay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import b.CardRecognizer;

/**
 * The bank-card scan on the card-scan SDK's screen: without the camera the permission dialog
 * shows; with it the preview runs, each frame goes cropped to the recognizer with an auto-focus
 * half a second later, no number within the session's time ends the scan cancelled, and a
 * recognised number is offered for editing and answered as the screen's result.
 */
@RunWith(RobolectricTestRunner.class)
public class CardScanTest {

    public ActivityController<CardOcrScanActivity> open(boolean camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.orientation = 90;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, info);
        if (camera) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        return Robolectric.buildActivity(CardOcrScanActivity.class).setup();
    }

    @Test
    public void withoutTheCameraThePermissionDialogShows() {
        CardOcrScanActivity activity = open(false).get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_permission_error_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void framesGoToTheRecognizerAndNoNumberInTimeCancels() {
        CardOcrScanActivity activity = open(true).get();
        CameraPreviewManager manager = activity.previewManager;
        assertNotNull(manager.camera);
        assertEquals(CardRecognizer.STATE_READY, manager.recognizer.state.get());

        int w = CardOcrScanActivity.sDesiredPreviewWidth, h = CardOcrScanActivity.sDesiredPreviewHeight;
        manager.onPreviewFrame(new byte[w * h * 3 / 2], manager.camera);
        assertFalse(manager.firstFrame);
        assertFalse(manager.processing);
        long focusBefore = manager.lastFocusRequest;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(manager.lastFocusRequest > focusBefore || manager.isFocusInProgress());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(CardRecognizer.STATE_TIMEOUT, manager.recognizer.state.get());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void recognisedNumberIsOfferedAndAnswered() {
        CardOcrScanActivity activity = open(true).get();
        BankcardInfo card = new BankcardInfo();
        card.setState(CardRecognizer.STATE_RECOGNIZED);
        card.setCardNumber(" 6222020200112233445 ");
        activity.previewManager.onResult(card);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CardNumberContainer number = dialog.findViewById(R.id.dialog_scan_result_container);
        assertEquals("6222020200112233445", number.getCardNumber());
        dialog.findViewById(R.id.dialog_scan_result_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("6222020200112233445", shadowOf(activity).getResultIntent().getStringExtra(CardOcrScanActivity.KEY_CARD_NUMBER));
    }

    /** With the image upload off, the frames a session kept are let go once its result is out. */
    @Test
    public void aSessionsFramesAreLetGoWithItsResult() {
        CardRecognizer recognizer = new CardRecognizer(RuntimeEnvironment.getApplication());
        recognizer.start();
        recognizer.recognizedCards.add(new CardInfo());
        recognizer.onTimeout();
        assertTrue(recognizer.recognizedCards.isEmpty());
    }

    /** The crop is the frame's centred 3:4 part; its longer side is scaled so the shorter one is 400. */
    @Test
    public void cropAndResizeRules() {
        CameraPreviewManager manager = new CameraPreviewManager(null);
        CameraPreviewManager.CropOption crop = manager.computeCropOption(1280, 720);
        assertEquals(540, crop.width);
        assertEquals(720, crop.height);
        assertEquals(370, crop.x);
        CameraPreviewManager.CropOption portrait = manager.computeCropOption(720, 1280);
        assertEquals(720, portrait.width);
        assertEquals(0, portrait.x);

        CameraPreviewManager.ResizeOption wide = manager.computeResizeOption(720, 540, 350);
        assertEquals(466, wide.width);
        assertEquals(400, wide.height);
        CameraPreviewManager.ResizeOption tall = manager.computeResizeOption(540, 720, 350);
        assertEquals(400, tall.width);
        assertEquals(466, tall.height);
        CameraPreviewManager.ResizeOption small = manager.computeResizeOption(300, 720, 350);
        assertEquals(300, small.width);
    }
}
