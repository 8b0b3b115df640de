package app.payment;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A capacity query result reaches the manager's handler as message 4004 with its code. */
@RunWith(RobolectricTestRunner.class)
public class CapacityCallbackTest {

    @Test
    public void relaysTheCodeToTheManagersHandler() {
        List<Message> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(Message.obtain(msg));
            }
        };
        new CapacityCallback(new PaymentManager(handler)).onResult(2, null);
        ShadowLooper.idleMainLooper();
        assertEquals(1, got.size());
        assertEquals(PaymentManager.MSG_CAPACITY_RESULT, got.get(0).what);
        assertEquals(2, got.get(0).obj);

        // A manager without a handler only logs the result.
        new CapacityCallback(new PaymentManager(null)).onResult(3, null);
        ShadowLooper.idleMainLooper();
        assertEquals(1, got.size());
    }
}
