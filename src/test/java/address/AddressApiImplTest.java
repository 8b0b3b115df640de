package address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import callback.UserInfoCallback;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressApiImplTest {

    private static PoiSelectParam param(final String uid) {
        PoiSelectParam p = new PoiSelectParam();
        p.getUserInfoCallback = new UserInfoCallback() {
            public String getUid() { return uid; }
            public String getToken() { return "t"; }
            public String getPhone() { return "p"; }
        };
        return p;
    }

    private static RpcPoi poi(String id) {
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.poi_id = id;
        return new RpcPoi(info);
    }

    @Test
    public void homeAndCompanyAreStoredPerUserAndAnnounced() {
        AddressApi api = AddressApiImpl.getInstance(RuntimeEnvironment.getApplication());
        final List<String> events = new ArrayList<>();
        api.getNotifier().addListener(new AddressListener() {
            public void onCompanyChanged(RpcPoi p) { events.add("company " + p.base_info.poi_id); }
            public void onCompanyDeleted() { events.add("company deleted"); }
            public void onHomeAndCompanyChanged(RpcPoi h, RpcPoi c) { events.add("both"); }
            public void onHomeAndCompanyDeleted() { events.add("both deleted"); }
            public void onHomeChanged(RpcPoi p) { events.add("home " + p.base_info.poi_id); }
            public void onHomeDeleted() { events.add("home deleted"); }
        });

        // No uid: nothing is written and nobody hears of it.
        assertFalse(api.updateHome(param(""), poi("h0")));
        assertTrue(api.updateHome(param("u1"), poi("h1")));
        assertTrue(api.updateCompany(param("u1"), poi("c1")));
        shadowOf(Looper.getMainLooper()).idle();

        AddressModel model = api.getHomeAndCompany("u1");
        assertEquals("h1", model.home.base_info.poi_id);
        assertEquals("c1", model.company.base_info.poi_id);
        assertNull(api.getHomeAndCompany("u2").home);

        assertTrue(api.deleteHome(param("u1")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(api.getHomeAndCompany("u1").home);
        assertEquals("c1", api.getHomeAndCompany("u1").company.base_info.poi_id);
        assertTrue(events.toString(), events.size() == 3 && events.get(0).equals("home h1")
                && events.get(1).equals("company c1") && events.get(2).equals("home deleted"));

        // The sync switch is kept per user and the points come back with it.
        final AddressModel[] synced = new AddressModel[1];
        api.batchUpdateHcInfoSync(param("u1"), true, new BatchUpdateCallback() {
            public void onSuccess(AddressModel m) { synced[0] = m; }
            public void onFail(ErrorInfo e) { }
        });
        assertTrue(synced[0].switchOn);
        assertTrue(api.getHomeAndCompany("u1").switchOn);
    }
}
