package pp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FocusCallbackTest {

    /**
     * One focus result reaches the handler 1.5 s later as message.obj; a second result before
     * setHandler is called again sends nothing.
     */
    @Test
    public void focusResultIsSentOnceAfterTheDelay() {
        List<Message> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), m -> got.add(Message.obtain(m)));
        FocusCallback callback = new FocusCallback();
        callback.setHandler(handler, 7);

        callback.onAutoFocus(true, null);
        callback.onAutoFocus(false, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertEquals(0, got.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, got.size());
        assertEquals(7, got.get(0).what);
        assertEquals(Boolean.TRUE, got.get(0).obj);
    }
}
