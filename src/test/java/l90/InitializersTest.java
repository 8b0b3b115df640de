package l90;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didi.sdk.business.api.AppHolder;
import com.didi.sdk.tools.utils.ktx.AppContextKt;
import com.didichuxing.apollo.sdk.Apollo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ik.AppFlags;
import k90.SdkInitializer;

@RunWith(RobolectricTestRunner.class)
public class InitializersTest {

    /**
     * The SDK and tools start-up: toggles are initialised (an unset toggle reads off) and the
     * tool helpers hold the application.
     */
    @Test
    public void sdkAndToolsStartWithTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        SdkInitializer.init(app);
        ToolsInitializer.init(app);

        assertTrue(Apollo.isInitialized());
        assertFalse(AppFlags.INSTANCE.isCallModuleEnabled());
        assertSame(app, AppContextKt.appContext);
        assertSame(app, AppHolder.getInstance().getApplication());
    }
}
