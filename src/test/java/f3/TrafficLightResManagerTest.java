package f3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import localserver.LocalServer;

/** Traffic-light resource packs: downloaded once per id, unpacked into the app's files, remembered. */
@RunWith(RobolectricTestRunner.class)
public class TrafficLightResManagerTest {

    LocalServer server;
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        TrafficLightResManager.instance = null;
        TrafficLightResManager.instanceV2 = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static byte[] zip(String name, String text) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static void waitFor(TrafficLightResManager manager, long id) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!manager.isCached(id) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @Test
    public void downloadsUnpacksAndRemembersThePack() throws Exception {
        server.file("/light/7.zip", zip("red/countdown.txt", "9"));
        TrafficLightResValue value = new TrafficLightResValue();
        value.mVersion = 7;
        TrafficLightResManager.getInstance();
        TrafficLightResManager manager = TrafficLightResManager.getV2Instance();
        assertTrue(manager.isV2);
        manager.init(context, value);

        manager.refreshAsync(7, server.baseUrl() + "/light/7.zip");
        waitFor(manager, 7);

        assertTrue(manager.isCached(7));
        String path = manager.getResPath();
        assertEquals(context.getFilesDir().getAbsolutePath() + TrafficLightResManager.NEW_RES_DIR, path);
        assertEquals("9", new String(Files.readAllBytes(new File(path, "red/countdown.txt").toPath()), StandardCharsets.UTF_8));
        // once cached, the pack is not fetched again
        assertTrue(manager.downloadAndUnzip(manager.buildKey(7, "res")));
    }

    @Test
    public void aMissingPackIsNotCached() throws Exception {
        TrafficLightResManager manager = TrafficLightResManager.getInstance();
        manager.init(context, null);
        manager.resUrl = server.baseUrl() + "/light/none.zip";

        assertFalse(manager.checkDownloaded(8));
        assertFalse(manager.isCached(8));
        assertEquals("", manager.getResPath());
    }
}
