package provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.didi.flp.data_structure.NetLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nlpmodel.NLPModelApi;
import wifi.WifiStateManager;

/** NLP polling: periodic requests near the last fix, the best legal result to the listener, a pause after Wi-Fi is found off three times and one retry 10 min later. */
@RunWith(RobolectricTestRunner.class)
public class NlpLocationProviderTest {

    static final class Model implements NLPModelApi.NlpModel {
        final List<Long> requests = new ArrayList<>();
        NLPModelApi.NlpResultCallback callback;

        public void requestLocation(long time, Location last) {
            requests.add(time);
        }

        public void setResultCallback(NLPModelApi.NlpResultCallback cb) {
            callback = cb;
        }
    }

    private static void advance(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Started and stopped before any handler is set: stop just stops. */
    @Test
    public void stopBeforeAHandlerIsSet() {
        NlpLocationProvider nlp = new NlpLocationProvider();
        nlp.start();
        nlp.stop();
        assertFalse(nlp.started);
    }

    @Test
    public void pollsFiltersAndBacksOffWhenWifiIsOff() {
        NlpLocationProvider nlp = new NlpLocationProvider();
        nlp.setHandler(new Handler(Looper.getMainLooper()));
        Model model = new Model();
        nlp.setNlpModel(model);
        List<NetLocation> got = new ArrayList<>();
        nlp.setResultListener(got::add);
        Location fix = new Location("gps");
        fix.setLatitude(30.5);
        fix.setLongitude(104.06);
        nlp.setLastLocation(fix);
        nlp.setPostInterval(1000);

        nlp.start();
        advance(0);
        assertEquals(1, model.requests.size());
        advance(1000);
        assertEquals(2, model.requests.size());

        NetLocation weak = new NetLocation(30.51, 104.07, 50, 0.2f);
        NetLocation strong = new NetLocation(30.52, 104.08, 80, 0.9f);
        model.callback.onNlpResult(5000, Arrays.asList(weak, strong));
        advance(0);
        assertEquals(List.of(strong), got);
        assertEquals(5000, strong.getTimeStamp());
        // the same position again, and an unusable one, are dropped
        model.callback.onNlpResult(6000, List.of(new NetLocation(30.52, 104.08, 80, 0.9f)));
        model.callback.onNlpResult(7000, List.of(new NetLocation(0, 0, 10, 1f)));
        advance(0);
        assertEquals(1, got.size());

        int offBefore = WifiStateManager.getInstance().getNotOpenCount();
        model.callback.onStateChanged(0);
        model.callback.onStateChanged(0);
        assertTrue(nlp.requesting);
        model.callback.onStateChanged(0);
        assertFalse(nlp.requesting);
        assertEquals(offBefore + 1, WifiStateManager.getInstance().getNotOpenCount());
        int asked = model.requests.size();
        advance(5 * 60 * 1000);
        assertEquals(asked, model.requests.size());
        advance(5 * 60 * 1000);
        assertEquals(asked + 1, model.requests.size());

        // a result starts polling again
        model.callback.onNlpResult(9000, List.of(new NetLocation(30.6, 104.1, 30, 0.8f)));
        advance(0);
        assertTrue(nlp.requesting);
        assertEquals(2, got.size());

        nlp.stop();
        int stopped = model.requests.size();
        advance(60 * 60 * 1000);
        assertEquals(stopped, model.requests.size());
    }
}
