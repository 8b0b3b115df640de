package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.xiaoju.speech.download.DownloadError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;

/**
 * The speech resource download (as SpeechResDownloadManager makes it) fetches a file from the
 * server in three byte ranges, then checks its md5.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    LocalServer server;
    byte[] content;
    Context context;

    class Outcome implements DownloadListener {
        final CountDownLatch done = new CountDownLatch(1);
        String path;
        DownloadError error;
        long lastTotal;
        long lastDownloaded;

        @Override public void onComplete(String path, String md5) {
            this.path = path;
            done.countDown();
        }

        @Override public void onError(Exception e, DownloadError error) {
            if (this.error == null) {
                this.error = error;
            }
            done.countDown();
        }

        @Override public void onProgress(long total, long downloaded) {
            lastTotal = total;
            lastDownloaded = downloaded;
        }

        Outcome await() throws InterruptedException {
            assertTrue(done.await(20, TimeUnit.SECONDS));
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = new LocalServer().start(0);
        content = new byte[10_001]; // not a multiple of three: the last piece is shorter
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 31 + i / 7);
        }
        server.file("/res/voice.zip", content);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    @Test
    public void downloadsThePiecesIntoTheFileAndChecksItsMd5() throws Exception {
        File file = new File(context.getCacheDir(), "voice.zip");
        Outcome ok = new Outcome();
        new DownloadManager(context).download(server.baseUrl() + "/res/voice.zip", file, md5(content), ok);
        ok.await();
        assertEquals(file.getAbsolutePath(), ok.path);
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        assertEquals(content.length, ok.lastTotal);
        assertEquals(content.length, ok.lastDownloaded);
    }

    @Test
    public void wrongMd5OrMissingFileEndInErrors() throws Exception {
        File file = new File(context.getCacheDir(), "bad.zip");
        Outcome badMd5 = new Outcome();
        new DownloadManager(context).download(server.baseUrl() + "/res/voice.zip", file, "0000", badMd5);
        assertEquals(DownloadError.MD5_ERROR, badMd5.await().error);
        assertFalse(file.exists()); // a file that fails the check is removed

        Outcome missing = new Outcome();
        new DownloadManager(context).download(server.baseUrl() + "/res/none.zip", file, md5(content), missing);
        assertEquals(DownloadError.HTTP_ERROR, missing.await().error);

        Outcome noFile = new Outcome();
        new DownloadManager(context).download(server.baseUrl() + "/res/voice.zip", null, md5(content), noFile);
        assertEquals(DownloadError.PARAMS_ERROR, noFile.await().error);
    }
}
