package z80;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.PageTypeApi;
import com.didi.sdk.business.core.setting.SettingsActivity;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.util.DriverEventTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import msglist.MsgListFragment;
import spi.ServiceLoader;

@RunWith(RobolectricTestRunner.class)
public class PageTypeApiImplTest {

    /**
     * Screens no module claims get the app's own page types, others "unknown"; a page show is
     * sent with its extras to the driver event tracker's sinks.
     */
    @Test
    public void pageShowIsTrackedWithItsType() {
        PageTypeApi api = ServiceLoader.load(PageTypeApi.class).get();
        assertTrue(api instanceof PageTypeApiImpl);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("home", api.getActivityPageType(main));
        assertEquals("settings", api.getActivityPageType(Robolectric.buildActivity(SettingsActivity.class).get()));
        assertEquals("msg_list", api.getFragmentPageType(new MsgListFragment()));
        assertEquals("unknown", api.getFragmentPageType(new androidx.fragment.app.Fragment()));

        List<String> sent = new ArrayList<>();
        DriverEventTracker.Sink sink = (id, attrs) -> sent.add(id + " " + attrs);
        DriverEventTracker.addSink(sink);
        try {
            api.trackActivityShow(main, new LinkedHashMap<>(Map.of("from", "push")));
        } finally {
            DriverEventTracker.removeSink(sink);
        }
        assertEquals(List.of("kf_page_sw {from=push, page_type=home}"), sent);
    }
}
