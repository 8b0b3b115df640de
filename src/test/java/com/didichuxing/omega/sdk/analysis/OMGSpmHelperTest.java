package com.didichuxing.omega.sdk.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.didichuxing.omega.sdk.annotation.OMGSpm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A page's spm for manual tracking comes from its own class's @OMGSpm.
 */
@RunWith(RobolectricTestRunner.class)
public class OMGSpmHelperTest {

    @OMGSpm("driver.home")
    public static class HomeActivity extends Activity {
    }

    public static class PlainActivity extends Activity {
    }

    @OMGSpm("driver.order")
    public static class OrderFragment extends Fragment {
    }

    @Test
    public void spmIsReadFromThePagesOwnClass() {
        assertEquals("driver.home", OMGSpmHelper.getOMGSpmFromAnnotation(new HomeActivity()));
        assertEquals("driver.order", OMGSpmHelper.getOMGSpmFromAnnotation(new OrderFragment()));
        // a page without the annotation, or no page, has none
        assertNull(OMGSpmHelper.getOMGSpmFromAnnotation(new PlainActivity()));
        assertNull(OMGSpmHelper.getOMGSpmFromAnnotation((Activity) null));
        assertNull(OMGSpmHelper.getOMGSpmFromAnnotation((Fragment) null));
    }
}
