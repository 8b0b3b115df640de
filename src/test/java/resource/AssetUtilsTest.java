package resource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** An asset folder is copied under the app's files folder, byte for byte, and deleted again with its files. */
@RunWith(RobolectricTestRunner.class)
public class AssetUtilsTest {

    @Test
    public void copiesAnAssetFolderAndDeletesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String path = AssetUtils.copyAssetDir(context, "navi");
        File copy = new File(path, "nav_start.wav");
        assertTrue(copy.isFile());
        try (InputStream in = context.getAssets().open("navi/nav_start.wav")) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        assertTrue(new File(path, "red_green_light.png").isFile());

        AssetUtils.deleteRecursively(new File(path));
        assertFalse(new File(path).exists());
    }
}
