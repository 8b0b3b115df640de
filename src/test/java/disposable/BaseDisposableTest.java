package disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseDisposableTest {

    /** Disposed from a worker thread, it releases once, on the main thread; later disposes do nothing. */
    @Test
    public void releasesOnceOnTheMainThread() throws Exception {
        final List<Thread> runs = new ArrayList<>();
        final BaseDisposable d = new BaseDisposable() {
            @Override
            public void onDispose() {
                runs.add(Thread.currentThread());
            }
        };
        Thread worker = new Thread(d::dispose);
        worker.start();
        worker.join();
        assertTrue(d.isDisposed());
        assertEquals(0, runs.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs.size());
        assertEquals(Looper.getMainLooper().getThread(), runs.get(0));
        d.dispose();
        assertEquals(1, runs.size());
    }
}
