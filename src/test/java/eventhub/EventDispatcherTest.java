package eventhub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {

    /** Events reach the hub in post order on the msg-owner thread; JSON goes as text, no JSON as null. */
    @Test
    public void eventsReachTheHubOnItsThread() throws Exception {
        List<String> got = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(3);
        EventHub hub = new EventHub() {
            @Override public void register(EventCallback eventCallback) {}
            @Override public void unregister(EventCallback eventCallback) {}
            @Override
            public void dispatch(String eventKey, String data, byte[] byteData, int offset, int length) {
                got.add(Thread.currentThread().getName() + " " + eventKey + " " + data
                        + (byteData == null ? "" : " " + Arrays.toString(Arrays.copyOfRange(byteData, offset, offset + length))));
                done.countDown();
            }
        };
        EventDispatcher.postEvent(null, "dropped");
        EventDispatcher.postEventJson(hub, "login", new JSONObject().put("uid", 5));
        EventDispatcher.postEventJson(hub, "logout", null);
        EventDispatcher.postEventJsonWithBytes(hub, "raw", null, new byte[]{1, 2, 3, 4}, 1, 2);
        assertTrue(done.await(5, TimeUnit.SECONDS));

        assertArrayEquals(new String[]{"msg-owner login {\"uid\":5}", "msg-owner logout null", "msg-owner raw null [2, 3]"},
                got.toArray());
    }
}
