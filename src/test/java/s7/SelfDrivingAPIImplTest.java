package s7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import f9.SelfDrivingApi;
import spi.ServiceLoader;
import u7.SelfDrivingManager;

/** The self-driving service is found as registered; destroying tears the running parts down once, a failure stays inside. */
@RunWith(RobolectricTestRunner.class)
public class SelfDrivingAPIImplTest {

    @Test
    public void registeredServiceTearsDownTheSelfDriving() {
        Iterator<SelfDrivingApi> found = ServiceLoader.load(SelfDrivingApi.class).iterator();
        SelfDrivingApi api = found.next();
        assertTrue(api instanceof SelfDrivingAPIImpl);

        List<String> torn = new ArrayList<>();
        SelfDrivingManager.register(() -> torn.add("route"));
        SelfDrivingManager.register(() -> torn.add("voice"));
        api.destroySelfDriving();
        api.destroySelfDriving();
        assertEquals(List.of("voice", "route"), torn);

        SelfDrivingManager.register(() -> {
            throw new IllegalStateException("engine gone");
        });
        api.destroySelfDriving();
    }
}
