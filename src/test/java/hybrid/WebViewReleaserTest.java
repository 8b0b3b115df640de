package hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/** Releasing a web view pauses its media by script, detaches it from its parent and destroys it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewReleaserTest {

    @Test
    public void releaseDetachesPausesAndDestroys() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        WebView web = new WebView(RuntimeEnvironment.getApplication());
        parent.addView(web);

        assertTrue(WebViewReleaser.releaseWebView(web));
        ShadowWebView shadow = Shadows.shadowOf(web);
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadow.getLastLoadedUrl().contains("av.pause()"));
        assertNull(web.getParent());
        assertEquals(0, parent.getChildCount());
        assertTrue(shadow.wasDestroyCalled());

        assertFalse(WebViewReleaser.releaseWebView(null));
        assertFalse(WebViewReleaser.releaseFusionWebView(null));
    }
}
