package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.peltelin.driver.R;
import com.peltelin.driver.startpage.StartActivity;

import w80.ActivityLifecycleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Before
    public void setUp() {
        // one process runs many applications here: the tracker is bound to this one, as at start
        ActivityLifecycleManager.getInstance().callbacks = null;
        ActivityLifecycleManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /**
     * With a screen in front the toast is the driver's own view (icon row per kind,
     * line limit); in the background it is the system's plain toast; empty text shows nothing.
     */
    @Test
    public void toastFollowsForegroundAndKind() {
        ActivityController<StartActivity> screen = Robolectric.buildActivity(StartActivity.class).setup();

        ToastUtil.showInfoShortWithMaxLines("going online", 3);
        Toast t = ShadowToast.getLatestToast();
        assertTrue(t instanceof ToastUtil.SafeToast);
        TextView msg = t.getView().findViewById(R.id.tv_msg);
        assertEquals("going online", msg.getText().toString());
        assertEquals(3, msg.getMaxLines());
        assertEquals(View.VISIBLE, t.getView().findViewById(R.id.ll_icon_root).getVisibility());

        ToastUtil.showLong("plain");
        t = ShadowToast.getLatestToast();
        assertEquals(View.GONE, t.getView().findViewById(R.id.ll_icon_root).getVisibility());
        assertEquals(Toast.LENGTH_LONG, t.getDuration());
        assertEquals(ToastUtil.DEFAULT_MAX_LINES, ((TextView) t.getView().findViewById(R.id.tv_msg)).getMaxLines());

        screen.pause().stop();
        ShadowToast.reset();
        ToastUtil.showConfirmShort("in background");
        assertEquals("in background", ShadowToast.getTextOfLatestToast());
        assertTrue(!(ShadowToast.getLatestToast() instanceof ToastUtil.SafeToast));

        ShadowToast.reset();
        ToastUtil.showShort("");
        ToastUtil.showShortRes(0);
        assertNull(ShadowToast.getLatestToast());
    }
}
