package com.didi.speech.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.speech.res.download.SpeechResDownloadManager;
import com.didi.speech.res.store.SpeechResSP;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;
import com.peltelin.driver.app.StartUp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import localserver.LocalServer;

/**
 * Speech resources as the app start sets them up: the toggle "Android_detect_res_download" lists
 * the packs; asking for a pack that is not on disk downloads it (md5 checked), unzips it under
 * speech_res/type_version and stores its path; a newer version at launch replaces it and removes
 * the old folder.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechResManagerTest {

    LocalServer server;
    ApolloImpl store;
    java.util.Map<String, com.didichuxing.apollo.sdk.ToggleImpl> shipped;

    @Before
    public void setUp() throws Exception {
        StartUp.await();
        server = new LocalServer().start(0);
        store = (ApolloImpl) Apollo.apollo;
        shipped = store.toggles;
    }

    @After
    public void tearDown() {
        store.toggles = shipped;
        store.notifyStateChanged();
        server.stop();
    }

    static byte[] zip(String name, String content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(name));
            out.write(content.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return bytes.toByteArray();
    }

    static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** Publishes version {@code version} of the pack "tts_voice" and lists it in the toggle. */
    void publish(int version) throws Exception {
        byte[] pack = zip("voice.dat", "voice v" + version);
        server.file("/res/tts_voice_" + version + ".zip", pack);
        store.toggles = ApolloImpl.parse("{\"Android_detect_res_download\": {\"allow\": 1, \"params\": {\"resList\": [{"
                + "\"resType\": \"tts_voice\", \"resName\": \"voice.dat\", \"url\": \"" + server.baseUrl() + "/res/tts_voice_" + version + ".zip\", "
                + "\"md5\": \"" + md5(pack) + "\", \"version\": " + version + ", \"minSDK\": 0, \"mode\": 0, \"modelInfo\": \"{}\"}]}}}");
        store.notifyStateChanged();
    }

    static String awaitPath(int version) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            String path = SpeechResSP.get().getTtsRes("tts_voice").getPath();
            if (path != null && path.contains("tts_voice_" + version) && new File(path).exists()) {
                return path;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("version " + version + " not stored");
    }

    @Test
    public void missingPackIsDownloadedAndANewerOneReplacesIt() throws Exception {
        publish(1);
        String before = SpeechResManager.Companion.getInstance().getTtsRes("tts_voice", true).getPath();
        assertFalse(before != null && new File(before).exists());

        String v1 = awaitPath(1);
        assertEquals("voice v1", new String(Files.readAllBytes(new File(v1).toPath()), StandardCharsets.UTF_8));
        assertEquals(v1, SpeechResManager.Companion.getInstance().getTtsRes("tts_voice", true).getPath());

        // the first download ends (its zip removed, its run done) before the launch check runs
        long done = System.currentTimeMillis() + 5_000;
        while (new File(new File(v1).getParentFile().getParentFile(), "tts_voice_1.zip").exists() && System.currentTimeMillis() < done) {
            Thread.sleep(50);
        }
        Thread.sleep(500);
        publish(2);
        SpeechResDownloadManager.Companion.getInstance().startDownloadRes();
        String v2 = awaitPath(2);
        assertEquals("voice v2", new String(Files.readAllBytes(new File(v2).toPath()), StandardCharsets.UTF_8));
        long end = System.currentTimeMillis() + 5_000;
        while (new File(v1).getParentFile().exists() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertFalse(new File(v1).getParentFile().exists());
        assertTrue(new File(v2).getParentFile().getName().equals("tts_voice_2"));
    }
}
