package n8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;
import android.widget.Toast;

import com.didi.nav.sdk.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Navigation toasts: the message in the navigation toast view, centred; no text shows nothing. */
@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    @Test
    public void confirmToastShowsTheMessageCentred() {
        ToastUtils.showConfirmToast(RuntimeEnvironment.getApplication(), "Route updated");

        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Route updated", ((TextView) toast.getView().findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(android.view.Gravity.CENTER, toast.getGravity());
    }

    @Test
    public void emptyTextShowsNothing() {
        ToastUtils.showSighToast(RuntimeEnvironment.getApplication(), "");
        assertNull(ShadowToast.getLatestToast());
    }
}
