package com.didi.security.wireless;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushOption;
import com.didi.security.wireless.adapter.ISecurityInfo;
import com.didi.security.wireless.adapter.SecurityWrapper;
import com.didi.security.wireless.env.repack.ApkDexMd5;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okio.ByteString;
import securitytoken.TokenManager;

@RunWith(RobolectricTestRunner.class)
public class SecurityJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The security start listens on the push channel for the server's commands (app push type 274, UTF-8
     * payload), and once the app says where the driver comes from, the driver's uid, phone, ticket and
     * security token go to the native side.
     */
    @Test
    public void securityStartTakesPushCommandsAndReportsTheDriver() {
        Application app = RuntimeEnvironment.getApplication();
        SecurityWrapper.init(app, SecurityWrapper.uMode.COM);
        SecurityWrapper.setSecurityInfo(app, new ISecurityInfo() {
            @Override
            public void onInit(int code) {
            }

            @Override
            public String getPhone() {
                return "13800000007";
            }

            @Override
            public String getTicket() {
                return "ticket-7";
            }

            @Override
            public String getUid() {
                return "77";
            }
        });
        assertArrayEquals(new String[]{"77", "13800000007", "ticket-7", TokenManager.getInstance().getToken()},
                SecurityLib.userInfo());

        PushClient.getClient().startConnect(new PushOption("push.local", 25641, "77", "ticket-7"));
        byte[] command = new PushMsg.Builder().type(274).p_id(1L).payload(ByteString.encodeUtf8("{\"cmd\":\"collect\"}"))
                .build().toByteArray();
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[8], command);
        byte[] other = new PushMsg.Builder().type(275).p_id(2L).payload(ByteString.encodeUtf8("other")).build()
                .toByteArray();
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[8], other);
        assertEquals("{\"cmd\":\"collect\"}", SecurityManager.commands().get(SecurityManager.commands().size() - 1));
        assertFalse(SecurityManager.commands().contains("other"));
    }

    /**
     * Touches become strokes: a short still touch is a click, a long move a swipe; a mouse is no finger,
     * which marks the stroke as a risk. Draining hands them all over once.
     */
    @Test
    public void touchesBecomeClassifiedStrokes() throws Exception {
        PageTouchMonitor monitor = PageTouchMonitor.getInstance();
        monitor.clearCompleted();
        long t = SystemClock.uptimeMillis();
        monitor.onTouchEvent(event(t, MotionEvent.ACTION_DOWN, 10, 10, MotionEvent.TOOL_TYPE_FINGER), "login");
        monitor.onTouchEvent(event(t, MotionEvent.ACTION_UP, 12, 11, MotionEvent.TOOL_TYPE_FINGER), "login");
        monitor.onTouchEvent(event(t, MotionEvent.ACTION_DOWN, 10, 10, MotionEvent.TOOL_TYPE_MOUSE), "home");
        monitor.onTouchEvent(event(t, MotionEvent.ACTION_MOVE, 80, 10, MotionEvent.TOOL_TYPE_MOUSE), "home");
        monitor.onTouchEvent(event(t, MotionEvent.ACTION_UP, 200, 10, MotionEvent.TOOL_TYPE_MOUSE), "home");

        JSONObject drained = new JSONObject(monitor.drainToJson());
        JSONArray strokes = drained.getJSONArray("strokes");
        assertEquals(2, strokes.length());
        assertEquals("click", strokes.getJSONObject(0).getString("type"));
        assertEquals("login", strokes.getJSONObject(0).getString("page"));
        assertEquals("swipe", strokes.getJSONObject(1).getString("type"));
        assertEquals(3, strokes.getJSONObject(1).getInt("pts"));
        assertTrue(drained.has("risk"));
        assertNull(monitor.drainToJson());
    }

    /** The repack check lists each classesN.dex of the APK in order with its MD5; other files are left out. */
    @Test
    public void repackCheckListsTheApksDexFilesWithTheirMd5() throws Exception {
        File apk = tmp.newFile("app.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (String name : new String[]{"classes2.dex", "lib/classes.dex", "classes.dex", "classesX.dex"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        JSONArray dexes = ApkDexMd5.getDexMd5(apk.getPath(), RuntimeEnvironment.getApplication());
        assertEquals(2, dexes.length());
        assertEquals("classes.dex", dexes.getJSONObject(0).getString("name"));
        assertEquals(md5("classes.dex"), dexes.getJSONObject(0).getString("md5"));
        assertEquals("classes2.dex", dexes.getJSONObject(1).getString("name"));
        assertEquals(0, dexes.getJSONObject(1).getInt("classCount"));
    }

    public static MotionEvent event(long time, int action, float x, float y, int toolType) {
        MotionEvent.PointerProperties props = new MotionEvent.PointerProperties();
        props.id = 0;
        props.toolType = toolType;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = x;
        coords.y = y;
        coords.pressure = 1f;
        return MotionEvent.obtain(time, time, action, 1, new MotionEvent.PointerProperties[]{props},
                new MotionEvent.PointerCoords[]{coords}, 0, 0, 1f, 1f, 1, 0, 0x1002, 0);
    }

    public static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
