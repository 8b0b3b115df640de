package a2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import config.GlobalConfig;
import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class SceneManagerTest {
    public static LocalServer server;

    @Before
    public void setUp() throws IOException {
        if (server == null) {
            // the GreatWall gateway is read once, from the custom host
            server = new LocalServer().start(0);
            GlobalConfig.custom_host = server.baseUrl();
        }
    }

    @After
    public void tearDown() {
        server.state().table("greatwall_requests").clear();
        server.state().table("greatwall_passed").clear();
    }

    static List<String> request(Bundle extras) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        new SceneManager(activity).requestScene(extras, (code, data) ->
                results.add(code + " " + (data == null ? "" : data.optString("msg", data.toString()))));
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return results;
    }

    static Bundle scene(String greatId, String token) {
        Bundle b = new Bundle();
        b.putString("greatId", greatId);
        b.putString("token", token);
        return b;
    }

    /**
     * A scene request sends the caller's bundle to the gateway: a passed scene answers 0; a scene with
     * components to run opens the GreatWall component, which can run none here and fails the scene.
     */
    @Test
    public void sceneRequestPassesOrRunsItsComponents() throws Exception {
        Map<String, Object> passed = new LinkedHashMap<>();
        passed.put("greatId", "g-ok");
        server.state().table("greatwall_passed").add(passed);
        assertEquals(List.of("0 "), request(scene("g-ok", "tk")));
        assertEquals("tk", server.state().table("greatwall_requests").get(0).get("token"));

        List<String> pending = request(scene("g-1", "tk"));
        assertEquals(List.of("4 " + new JSONObject(ErrorResponses.buildNoComponentError(null).toString()).getString("msg")),
                pending);
    }

    /** A refused request fails with the gateway's answer and no retry; the bundle goes over as JSON. */
    @Test
    public void refusedRequestFailsOnce() throws Exception {
        List<String> refused = request(scene("g-2", ""));
        assertEquals(1, refused.size());
        assertEquals("4", refused.get(0).substring(0, 1));
        assertEquals(0, server.state().table("greatwall_requests").size());

        Bundle b = scene("g-3", "tk");
        b.putInt("step", 2);
        JSONObject json = SceneManager.toJson(b);
        assertEquals(2, json.getInt("step"));
        Map<String, Object> copy = new LinkedHashMap<>();
        copy.put("greatId", "old");
        SceneManager.copyBundle(b, copy);
        assertEquals("g-3", copy.get("greatId"));
    }
}
