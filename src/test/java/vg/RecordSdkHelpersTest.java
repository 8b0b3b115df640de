package vg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

/** The record SDK's helpers: IPC log lines, RSA with the built-in key, Base64 files and the allocation guard. */
@RunWith(RobolectricTestRunner.class)
public class RecordSdkHelpersTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @After
    public void tearDown() {
        LogUtil.logWriter = null;
        MemoryGuard.failureCount.set(0);
        MemoryGuard.lastFailureTime.set(0);
    }

    @Test
    public void logLinesGoToTheIpcConfigOnceInitialised() {
        List<String> lines = new ArrayList<>();
        LogUtil.log("dropped");
        LogUtil.init(() -> lines::add);
        LogUtil.init(() -> null);
        LogUtil.logParts("stage=", "aec", " ok");
        LogUtil.log("failed: ", new IllegalStateException("no mic"));
        assertEquals(List.of("stage=aec ok", "failed: no mic"), lines);
    }

    @Test
    public void rsaAndBase64Files() throws Exception {
        byte[] first = RsaCipher.encrypt("pcm-key".getBytes());
        assertEquals(256, first.length);
        assertFalse(Arrays.equals(first, RsaCipher.encrypt("pcm-key".getBytes())));

        String path = new File(dir.getRoot(), "a/b/voice.amr").getPath();
        Base64Utils.decodeBase64ToFile(path, Base64Utils.encodeBase64(first));
        assertArrayEquals(first, Base64Utils.readFileBytes(path));
        assertNull(Base64Utils.readFileBytes(new File(dir.getRoot(), "none").getPath()));
    }

    @Test
    public void guardRefusesAllocationsForThreeSecondsAfterRepeatedFailures() {
        MemoryGuard.failureCount.set(MemoryGuard.FAILURE_LIMIT + 1);
        MemoryGuard.lastFailureTime.set(SystemClock.elapsedRealtime());
        assertNull(MemoryGuard.allocateBuffer(16));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MemoryGuard.ALLOCATION_BACKOFF_MS + 1));
        assertNotNull(MemoryGuard.allocateBuffer(16));
        assertEquals(0, MemoryGuard.failureCount.get());
    }

    @Test
    public void oldLogFilesAreDeletedAndLargeOnesRotated() throws Exception {
        File old = dir.newFile("old.txt");
        old.setLastModified(TimeUtils.nowMillis() - 7_200_000);
        File big = dir.newFile("big.txt");
        Files.write(big.toPath(), new byte[5121 * 1024]);
        IoUtils.deleteOldFiles(dir.getRoot(), 3_600_000);
        assertFalse(old.exists());
        assertFalse(big.exists());
        assertEquals(5121 * 1024, new File(dir.getRoot(), "big.txt-1.txt").length());
    }
}
