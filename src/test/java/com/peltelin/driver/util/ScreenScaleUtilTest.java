package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sizes scale from the 1080x1800 design by the smaller of the width and height ratios, turned in landscape. */
@RunWith(RobolectricTestRunner.class)
public class ScreenScaleUtilTest {

    @Test
    @Config(qualifiers = "w360dp-h780dp-port-xxhdpi")
    public void tallPortraitScalesByWidth() {
        ScreenScaleUtil.initScreenSize();
        assertEquals(1.0f, ScreenScaleUtil.widthRatio, 0.001f);
        assertEquals(1.3f, ScreenScaleUtil.heightRatio, 0.001f);
        assertEquals(1.0f, ScreenScaleUtil.getUniformScale(), 0.001f);
        assertEquals(150, ScreenScaleUtil.getScaledWidth(150));
        assertEquals(30, ScreenScaleUtil.dpToPx(10));
        assertEquals(9, ScreenScaleUtil.pxToDp(29));
    }

    @Test
    @Config(qualifiers = "w780dp-h300dp-land-xxhdpi")
    public void wideLandscapeScalesByHeight() {
        ScreenScaleUtil.initScreenSize();
        assertEquals(1.3f, ScreenScaleUtil.widthRatio, 0.001f);
        assertEquals(900f / 1080f, ScreenScaleUtil.heightRatio, 0.001f);
        assertEquals(ScreenScaleUtil.heightRatio, ScreenScaleUtil.getUniformScale(), 0f);
    }

    @Test
    @Config(qualifiers = "w600dp-h400dp-land-xxhdpi")
    public void squareLandscapeScalesByWidth() {
        ScreenScaleUtil.initScreenSize();
        assertEquals(1.0f, ScreenScaleUtil.widthRatio, 0.001f);
        assertEquals(1200f / 1080f, ScreenScaleUtil.heightRatio, 0.001f);
        assertEquals(1.0f, ScreenScaleUtil.getUniformScale(), 0.001f);
    }

    /** A plain view is sized through its own params; its parent keeps its size. */
    @Test
    public void setWidthSizesTheViewNotItsParent() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.setLayoutParams(new ViewGroup.LayoutParams(500, 500));
        View child = new View(RuntimeEnvironment.getApplication());
        parent.addView(child, new FrameLayout.LayoutParams(100, 100));
        assertTrue(ScreenScaleUtil.setWidth(child, 200));
        assertEquals(200, child.getLayoutParams().width);
        assertEquals(500, parent.getLayoutParams().width);
    }

    /** A touch on the view's hit rect counts, its edges included; outside does not. */
    @Test
    public void touchInsideIncludesTheEdges() {
        View v = new View(RuntimeEnvironment.getApplication());
        v.layout(10, 20, 110, 70);
        assertTrue(ScreenScaleUtil.isTouchInside(v, touch(50, 40)));
        assertTrue(ScreenScaleUtil.isTouchInside(v, touch(10, 20)));
        assertTrue(ScreenScaleUtil.isTouchInside(v, touch(110, 70)));
        assertFalse(ScreenScaleUtil.isTouchInside(v, touch(111, 40)));
        assertFalse(ScreenScaleUtil.isTouchInside(null, touch(50, 40)));
    }

    static MotionEvent touch(float x, float y) {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
    }
}
