package hy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/** Whether this device may run an on-device model: SDK range, ABI, remote switch and blocked models. */
@RunWith(RobolectricTestRunner.class)
public class AbiUtilsTest {

    private Context context;
    private String[] abis;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Apollo.init(context);
        abis = Build.SUPPORTED_ABIS;
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[]{"arm64-v8a", "armeabi-v7a"});
        ShadowBuild.setModel("Pixel X");
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", abis);
        toggle("{}");
    }

    private static void toggle(String json) {
        ((ApolloImpl) Apollo.apollo).toggles = ApolloImpl.parse(json);
    }

    @Test
    public void switchOnAndModelNotBlockedLetsTheModelRun() {
        int sdk = Build.VERSION.SDK_INT;
        toggle("{}");
        assertFalse(AbiUtilsKt.isAbiEnabledForDevice(sdk, sdk, "arm64-v8a", context));

        toggle("{\"aoe_abi_config\": {\"allow\": 1, \"params\": {\"black_models\": \"Bad 1, Other\"}}}");
        assertTrue(AbiUtilsKt.isAbiEnabledForDevice(sdk, sdk, "arm64-v8a", context));

        toggle("{\"aoe_abi_config\": {\"allow\": 1, \"params\": {\"black_models\": \"Bad 1, Pixel X\"}}}");
        assertFalse(AbiUtilsKt.isAbiEnabledForDevice(sdk, sdk, "arm64-v8a", context));
    }

    @Test
    public void sdkBoundsAreInclusiveAndTheAbiMustBeSupported() {
        int sdk = Build.VERSION.SDK_INT;
        assertTrue(AbiUtilsKt.isAbiSupportedForSdk(sdk, sdk, "armeabi-v7a"));
        assertTrue(AbiUtilsKt.isAbiSupportedForSdk(sdk - 5, sdk + 5, "arm64-v8a"));
        assertFalse(AbiUtilsKt.isAbiSupportedForSdk(sdk + 1, sdk + 5, "arm64-v8a"));
        assertFalse(AbiUtilsKt.isAbiSupportedForSdk(sdk - 5, sdk - 1, "arm64-v8a"));
        assertFalse(AbiUtilsKt.isAbiSupportedForSdk(sdk - 5, sdk + 5, "x86_64"));
    }
}
