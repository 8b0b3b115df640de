package com.sdk.address.commute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.tools.utils.ktx.AppContextKt;
import com.sdk.address.R;
import com.sdk.address.SolmeLioApiImpl;
import com.sdk.address.address.view.PoiSelectActivity;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import localserver.LocalServer;
import provider.NetHostConfig;

/** The commute settings page as the address SDK opens it, answered by the local POI server. */
@RunWith(RobolectricTestRunner.class)
public class CommuteSettingsActivityTest {

    LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        AppContextKt.initContext(RuntimeEnvironment.getApplication());
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "ticket", "42", "260"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", "42");
        row.put("home_info", "{\"base_info\":{\"poi_id\":\"h1\",\"displayname\":\"Old Home\",\"lat\":39.9,\"lng\":116.4}}");
        row.put("update_time", 1);
        row.put("switch_status", 0);
        server.state().table("home_company").add(row);
    }

    @After
    public void tearDown() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    static Map<String, Object> poi(String id, String name) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("poi_id", id);
        row.put("displayname", name);
        row.put("lat", 39.91);
        row.put("lng", 116.4);
        return row;
    }

    CommuteSettingsActivity open() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AddressParam<?, ?> param = new AddressParam<>();
        param.mapType = "dmap";
        param.getUserInfoCallback = new PoiSelectActivity.DriverUserInfo();
        new SolmeLioApiImpl().startCommuteSettings(host, param, 5);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(CommuteSettingsActivity.class, intent).setup().get();
    }

    static TextView content(Activity page, int item) {
        return page.findViewById(item).findViewById(R.id.sug_home_company_content);
    }

    static DialogFragment dialog(FragmentActivity page, String tag) {
        ShadowLooper.idleMainLooper();
        return (DialogFragment) page.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The saved home is shown; its menu deletes it on the server; an empty row opens the company's select page. */
    @Test
    public void showsDeletesAndSetsHomeAndCompany() throws Exception {
        CommuteSettingsActivity page = open();
        waitUntil(() -> "Old Home".contentEquals(content(page, R.id.home_company_item_home_view).getText()));

        page.findViewById(R.id.home_company_item_home_view).performClick();
        DialogFragment menu = dialog(page, "revise_home_company_tag");
        ((android.view.ViewGroup) ((android.view.ViewGroup) menu.getDialog().findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(1).performClick();
        waitUntil(() -> page.getString(R.string.poi_one_address_set_address)
                .contentEquals(content(page, R.id.home_company_item_home_view).getText()));
        assertNull(server.state().find("home_company", "user_id", "42").get(0).get("home_info"));

        server.state().table("pois").add(poi("c1", "New Office"));
        page.findViewById(R.id.home_company_item_company_view).performClick();
        ShadowActivity.IntentForResult select = shadowOf(page).getNextStartedActivityForResult();
        PoiSelectParam<?, ?> param =
                (PoiSelectParam<?, ?>) select.intent.getSerializableExtra(PoiSelectActivity.EXTRA_PARAM);
        assertEquals(PoiSelectActivity.class.getName(), select.intent.getComponent().getClassName());
        assertEquals(4, param.addressType);
        PoiSelectActivity selectPage = Robolectric.buildActivity(PoiSelectActivity.class, select.intent).setup().get();
        ListView list = selectPage.findViewById(R.id.poi_select_list);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitUntil(selectPage::isFinishing);
        shadowOf(page).receiveResult(select.intent, shadowOf(selectPage).getResultCode(),
                shadowOf(selectPage).getResultIntent());
        assertEquals("New Office", content(page, R.id.home_company_item_company_view).getText().toString());
    }

    /** Turning sync on goes straight to the server; turning it off asks first. */
    @Test
    public void syncSwitchTurnsOnAndAsksBeforeOff() throws Exception {
        CommuteSettingsActivity page = open();
        waitUntil(() -> "Old Home".contentEquals(content(page, R.id.home_company_item_home_view).getText()));
        page.findViewById(R.id.home_company_item_backup_server_view).performClick();
        waitUntil(() -> Integer.valueOf(1).equals(
                server.state().find("home_company", "user_id", "42").get(0).get("switch_status")));

        waitUntil(() -> ((com.sdk.address.address.widget.CommonAddressBackupServerLayout)
                page.findViewById(R.id.home_company_item_backup_server_view)).isBackupServerSwitchOn());
        page.findViewById(R.id.home_company_item_backup_server_view).performClick();
        AlertDialog confirm = (AlertDialog) dialog(page, "sync_dialog_close_tag").getDialog();
        assertEquals(Integer.valueOf(1), server.state().find("home_company", "user_id", "42").get(0).get("switch_status"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> Integer.valueOf(0).equals(
                server.state().find("home_company", "user_id", "42").get(0).get("switch_status")));
    }
}
