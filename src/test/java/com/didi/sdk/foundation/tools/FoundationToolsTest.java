package com.didi.sdk.foundation.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.MapServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FoundationToolsTest {

    /** The glue answers from the running app: the resumed activity, the app, its package, named preferences that keep values. */
    @Test
    public void sdkGlueAnswersFromTheRunningApp() {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertSame(activity, SdkTools.getTopActivity());
        assertSame(app, SdkTools.getApplication());
        assertEquals(app.getPackageName(), SdkTools.getPackageName());
        SdkTools.getPreference("tools-test").putInt("n", 3);
        assertEquals(3, SdkTools.getPreference("tools-test").getInt("n", 0));
    }

    /** Poi validity, colour parsing with fallback, text-or-hide and dp conversion of the foundation helpers. */
    @Test
    public void viewAndResourceExtensions() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(ExtFunUtilKt.isInvalidPoi(null));
        assertTrue(ExtFunUtilKt.isInvalidPoi(new MapServiceProvider.Poi(0, 0, "", "")));
        assertTrue(ExtFunUtilKt.isInvalidPoi(new MapServiceProvider.Poi(91, 10, "", "")));
        assertFalse(ExtFunUtilKt.isInvalidPoi(new MapServiceProvider.Poi(39.9, 116.4, "", "")));

        assertEquals(Color.RED, ExtFunUtilKt.parseColorOrDefault("#FF0000", 0));
        assertEquals(7, ExtFunUtilKt.parseColorOrDefault("nope", 7));
        assertEquals("", ExtFunUtilKt.getStringOrEmpty(0));

        TextView tv = new TextView(app);
        ExtFunUtilKt.setTextOrHide(tv, null);
        assertEquals(View.GONE, tv.getVisibility());
        ExtFunUtilKt.setTextOrHide(tv, "hi");
        assertEquals(View.VISIBLE, tv.getVisibility());
        assertEquals("hi", tv.getText().toString());
        float density = app.getResources().getDisplayMetrics().density;
        assertEquals((int) (10 * density), ExtFunUtilKt.dpToPx(10));
    }
}
