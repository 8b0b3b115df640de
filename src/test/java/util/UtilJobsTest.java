package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;
import com.didichuxing.apollo.sdk.ToggleImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Map;

import filetree.FileNode;
import remotelog.RemoteLog;

/** File trees with sizes, deletion by name pattern, the crash switch and the roaming wallet host. */
@RunWith(RobolectricTestRunner.class)
public class UtilJobsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    ApolloImpl store;
    Map<String, ToggleImpl> shipped;

    @Before
    public void setUp() {
        store = (ApolloImpl) Apollo.apollo;
        shipped = store.toggles;
    }

    @After
    public void tearDown() {
        store.toggles = shipped;
    }

    private File write(File dir, String name, int bytes) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    @Test
    public void buildsSizedTreesAndDeletesByPattern() throws Exception {
        File root = tmp.newFolder("cache");
        write(root, "a.log", 10);
        write(new File(root, "img"), "p1.png", 100);
        write(new File(root, "img/deep"), "p2.png", 1000);

        FileNode tree = FileUtils.buildTree(root, 1);
        assertEquals(1110, tree.getSize());
        assertEquals(2, tree.getChildren().size());
        for (FileNode child : tree.getChildren()) {
            assertEquals(child.getFile().getName().equals("img") ? 1100 : 10, child.getSize());
        }
        assertEquals(10, FileUtils.buildTree(new File(root, "a.log"), 3).getSize());

        write(root, "b.log", 1);
        write(root, "keep.txt", 1);
        FileUtils.deleteByNamePattern(Collections.singletonList(new File(root, "*.log")));
        assertFalse(new File(root, "a.log").exists());
        assertFalse(new File(root, "b.log").exists());
        assertTrue(new File(root, "keep.txt").exists());
        // a regex pattern works as well
        FileUtils.deleteByNamePattern(Collections.singletonList(new File(root, "ke+p\\.txt")));
        assertFalse(new File(root, "keep.txt").exists());
        assertTrue(new File(root, "img/p1.png").exists());
    }

    @Test
    public void crashReportIsRecordedAndThrownOnlyWhenTheSwitchIsOn() {
        store.toggles = ApolloImpl.parse("{}");
        HawaiiCrash.report(new IllegalStateException("route lost"));
        String last = RemoteLog.lines().get(RemoteLog.lines().size() - 1);
        assertTrue(last.startsWith(HawaiiCrash.OMEGA_CRASH + ": java.lang.IllegalStateException: route lost"));

        store.toggles = ApolloImpl.parse("{\"hawaii_log_crash_open\": 1}");
        try {
            HawaiiCrash.report(new IllegalStateException("again"));
            fail();
        } catch (RuntimeException e) {
            assertEquals("again", e.getCause().getMessage());
        }
    }

    @Test
    public void roamingWalletHostComesFromTheToggle() {
        store.toggles = ApolloImpl.parse("{\"app_roaming_wallet_url_toggle\": {\"allow\": 1, \"params\": {\"host\": \"https://wallet.example\"}}}");
        assertEquals("https://wallet.example", WalletUrlHelper.getRoamingWalletUrl(RuntimeEnvironment.getApplication()));
        assertEquals("", WalletUrlHelper.getRoamingWalletUrl(null));
        store.toggles = ApolloImpl.parse("{\"app_roaming_wallet_url_toggle\": {\"allow\": 0, \"params\": {\"host\": \"https://wallet.example\"}}}");
        assertEquals("", WalletUrlHelper.getRoamingWalletUrl(RuntimeEnvironment.getApplication()));
    }
}
