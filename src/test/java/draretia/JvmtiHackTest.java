package draretia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import jvmtiutil.DeviceSupport;

/** The JVMTI agent is attached only on an arm64 device of a supported API level that ships the agent library. */
@RunWith(RobolectricTestRunner.class)
public class JvmtiHackTest {

    final String[] abis = Build.SUPPORTED_ABIS;

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", abis);
    }

    @Test
    public void agentOnlyWhereLibraryAndDeviceFit() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[]{"arm64-v8a"});
        assertFalse(DeviceSupport.isSupported(Build.VERSION_CODES.P, sdk, "arm64-v8a", context));
        File libDir = new File(context.getFilesDir(), "lib");
        context.getApplicationInfo().nativeLibraryDir = libDir.getPath();
        assertFalse(DeviceSupport.isSupported(Build.VERSION_CODES.P, sdk, "arm64-v8a", context));
        libDir.mkdirs();
        assertTrue(new File(libDir, DeviceSupport.LIB_FILE).createNewFile());
        assertTrue(DeviceSupport.isSupported(Build.VERSION_CODES.P, sdk, "arm64-v8a", context));
        assertFalse(DeviceSupport.isSupported(Build.VERSION_CODES.P, sdk - 1, "arm64-v8a", context));
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[]{"x86_64"});
        assertFalse(DeviceSupport.isSupported(Build.VERSION_CODES.P, sdk, "arm64-v8a", context));

        // above API 34 nothing is loaded or attached, and no native call is made
        JvmtiHack.INSTANCE.initJvmti(context);
        assertFalse(JvmtiHack.INSTANCE.isHack());
        JvmtiHack.INSTANCE.resetHack();
        JvmtiHack.INSTANCE.stopListener();
        assertTrue(ShadowLog.getLogsForTag("jvmti").stream().anyMatch(l -> l.msg.contains("removed already")));
    }
}
