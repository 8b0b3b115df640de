package dz;

import static org.junit.Assert.assertEquals;

import com.didichuxing.omega.sdk.feedback.FloatingViewState;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackControllerTest {

    /** A new language getter drops the feedback menu and loads it again in that language. */
    @Test
    public void languageGetterReloadsTheMenu() {
        FeedbackController.setLanguageGetter(() -> "en");
        FeedbackController.setLanguageGetter(() -> "zh-CN");
        assertEquals(List.of("feedback:zh-CN"), FloatingViewState.getInstance().getDynamicMenuItems());
    }
}
