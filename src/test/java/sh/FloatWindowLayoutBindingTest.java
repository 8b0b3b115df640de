package sh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowLayoutBindingTest {

    /** Inflating into a parent binds every view of the float window and attaches the root once. */
    @Test
    public void inflateBindsTheWindowViews() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        FloatWindowLayoutBinding binding = FloatWindowLayoutBinding.inflate(LayoutInflater.from(context), parent, true);
        assertEquals(1, parent.getChildCount());
        assertSame(binding.getRoot(), parent.getChildAt(0));
        binding.tvTitle.setText("assistant");
        assertSame(binding.tvTitle, binding.getRoot().findViewById(com.didi.sdk.business.core.assistantwindow.R.id.tv_title));
        assertSame(binding.getRoot(), binding.assistantLogoView.getParent());
    }

    /** A root without the window's views fails with the name of the first missing one. */
    @Test
    public void bindNamesTheFirstMissingView() {
        try {
            FloatWindowLayoutBinding.bind(new RelativeLayout(RuntimeEnvironment.getApplication()));
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/assistant_logo_view"));
        }
    }
}
