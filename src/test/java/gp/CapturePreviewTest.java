package gp;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The scan screen's preview settings survive the screen's recreation. */
@RunWith(RobolectricTestRunner.class)
public class CapturePreviewTest {
    @Test
    public void cameraSettingsSurviveRecreation() {
        ActivityController<CaptureExtendActivity> controller = Robolectric.buildActivity(CaptureExtendActivity.class).setup();
        CapturePreview preview = controller.get().preview;
        preview.setCameraId(1);
        preview.setZoomFactor(3);
        preview.setFocusDistance(2.5f);
        Bundle state = new Bundle();
        controller.saveInstanceState(state);

        CaptureExtendActivity again = Robolectric.buildActivity(CaptureExtendActivity.class).setup(state).get();
        assertEquals(1, again.preview.getCameraId());
        assertEquals(3, again.preview.zoomFactor);
        assertEquals(2.5f, again.preview.getFocusDistance(), 0f);
    }
}
