package app.shannon.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.net.Uri;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.security.ocr.R;

import df.GuideListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShannonGuidePageTest {

    /** Attached to its screen, the page shows its texts and modes and tells the flow each tap and the picked image. */
    @Test
    public void pageShowsItsStateAndReportsTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        ShannonGuidePage page = new ShannonGuidePage();
        page.attach(activity, new GuideListener() {
            public void onStartCapture() { calls.add("start"); }
            public void onVolumeToggle() { calls.add("volume"); }
            public void onClose() { calls.add("close"); }
            public void onAlbumClick(Activity a) { calls.add("album"); }
            public void onInstructionClick() { calls.add("instruction"); }
            public void onImageResult(Uri uri, int sourceType) { calls.add("image " + sourceType); }
        });
        page.setPageTitle("ID card");
        page.setInfoTitle("");
        page.setCaptureMode(true);
        GuideResponseResult.ViewColor color = new GuideResponseResult.ViewColor();
        color.themeColor = "not a colour";
        page.applyColors(color);
        page.setVolumeVisible(false);

        assertEquals("ID card", page.pageTitleView.getText().toString());
        assertEquals(activity.getString(R.string.shannon_guide_info_title), page.infoTitleView.getText().toString());
        assertEquals(android.view.View.GONE, page.startCaptureButton.getVisibility());
        assertEquals(0xFFFF7E33, page.instructionLink.getCurrentTextColor());
        assertFalse(page.isVolumeVisible());
        activity.findViewById(R.id.album_buttom).performClick();
        activity.findViewById(R.id.shannon_guide_close).performClick();
        activity.findViewById(R.id.shannon_guide_instruction_link).performClick();
        page.onImageResult(Uri.parse("content://img/1"), 2);
        assertEquals(List.of("album", "close", "instruction", "image 2"), calls);
    }
}
