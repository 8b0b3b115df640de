package com.peltelin.driver.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RefreshLoadingViewTest {

    private final Canvas CANVAS = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));

    private static RefreshLoadingView measured() {
        RefreshLoadingView view = new RefreshLoadingView(RuntimeEnvironment.getApplication());
        int spec = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        return view;
    }

    /** While loading each drawn frame turns the spinner 14.4 degrees; stopped, it stays still. */
    @Test
    public void spinnerTurnsOnlyWhileLoading() {
        RefreshLoadingView view = measured();
        view.startLoading();
        view.draw(CANVAS);
        assertEquals(-75.6f, view.currentAngle, 0.01f);
        view.stopLoading();
        view.draw(CANVAS);
        assertEquals(-75.6f, view.currentAngle, 0.01f);
    }

    /** Nothing turns before the view is measured; the angle wraps within one full turn. */
    @Test
    public void unmeasuredViewStaysAndAngleWraps() {
        RefreshLoadingView unmeasured = new RefreshLoadingView(RuntimeEnvironment.getApplication());
        unmeasured.startLoading();
        unmeasured.draw(CANVAS);
        assertEquals(-90f, unmeasured.currentAngle, 0f);

        RefreshLoadingView view = measured();
        view.startLoading();
        for (int i = 0; i < 32; i++) {
            view.draw(CANVAS);
        }
        assertEquals(10.8f, view.currentAngle, 0.01f);
    }
}
