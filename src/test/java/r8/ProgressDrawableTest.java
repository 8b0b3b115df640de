package r8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProgressDrawableTest {

    private static void finish() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
    }

    /** The bar's right edge animates over 800 ms to the progress share of the width. */
    @Test
    public void edgeAnimatesToTheProgress() {
        RoundedProgressDrawable bar = new RoundedProgressDrawable(8f, 2, Color.RED);
        bar.setBounds(0, 0, 200, 20);
        bar.setProgress(0.5f);
        assertTrue(bar.animator.isRunning());
        finish();
        assertEquals(100f, bar.rect.right, 0.01f);
    }

    /**
     * Progress above 1 fills the bar exactly; a new value cancels the running animation and ends
     * on the new value; 0 empties the bar at once.
     */
    @Test
    public void progressClampsAndZeroResetsAtOnce() {
        RoundedProgressDrawable bar = new RoundedProgressDrawable(8f, 2, Color.RED);
        bar.setBounds(0, 0, 200, 20);
        bar.setProgress(3f);
        finish();
        assertEquals(200f, bar.rect.right, 0.01f);

        bar.setProgress(0.25f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        bar.setProgress(0.75f);
        finish();
        assertEquals(150f, bar.rect.right, 0.01f);

        bar.setProgress(0f);
        assertEquals(0f, bar.rect.right, 0.01f);
    }
}
