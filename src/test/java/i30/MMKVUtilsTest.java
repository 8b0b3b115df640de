package i30;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didichuxing.pkg.download.core.DownloadMgr;
import com.didichuxing.pkg.download.pojo.UpdateBean;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;

/**
 * The downloaded-package records: the old Parcelable store moves once into the JSON store, and
 * packages resolve to files under the app's package directory.
 */
@RunWith(RobolectricTestRunner.class)
public class MMKVUtilsTest {

    private static UpdateBean.PkgsBean bean(String type, String key) {
        UpdateBean.PkgsBean b = new UpdateBean.PkgsBean();
        b.type = type;
        b.key = key;
        return b;
    }

    @Test
    public void oldRecordsMigrateOnceAndPackagesResolveToFiles() {
        Context context = RuntimeEnvironment.getApplication();
        // the application's start-up started the package-download SDK
        assertSame(context, DownloadMgr.getContext());
        MMKV.initialize(context);
        MMKV old = MMKV.mmkvWithID("downloadpkg");
        old.encode("voice", bean("res", "voice"));

        MMKVUtils utils = MMKVUtils.INSTANCE;
        assertEquals(null, utils.initialize());
        HashMap<String, UpdateBean.PkgsBean> all = utils.getAllPkg();
        assertEquals(1, all.size());
        assertEquals("res", all.get("voice").type);
        assertEquals(0, old.allKeys().length);

        // Records without a key are not kept; removal drops the record.
        utils.putPkg(bean("res", ""));
        utils.putPkg(bean(null, "map"));
        assertEquals(2, utils.getAllPkg().size());
        utils.removePkg(all.get("voice"));
        assertFalse(utils.getAllPkg().containsKey("voice"));

        // The JSON store is on disk: a reopened store still has the record.
        MMKV reopened = MMKV.mmkvWithID("downloadpkg-json");
        reopened.close();
        assertTrue(MMKV.mmkvWithID("downloadpkg-json").decodeString("map").contains("\"key\":\"map\""));

        File typed = PkgFileUtils.INSTANCE.pkgFile(bean("res", "voice"));
        assertTrue(typed.getPath().endsWith("pkgdownload" + File.separator + "res" + File.separator + "voice"));
        File plain = PkgFileUtils.INSTANCE.pkgFile(bean("", "map"));
        assertTrue(plain.getPath().endsWith("pkgdownload" + File.separator + "map"));
    }
}
