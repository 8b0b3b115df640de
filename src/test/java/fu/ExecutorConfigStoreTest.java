package fu;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import k90.SdkInitializer;

/** Thread-pool config: the remote toggle's values, saved to prefs and read back on the next start. */
@RunWith(RobolectricTestRunner.class)
public class ExecutorConfigStoreTest {

    ApolloImpl store;
    java.util.Map<String, com.didichuxing.apollo.sdk.ToggleImpl> shipped;
    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        SdkInitializer.init(RuntimeEnvironment.getApplication());
        store = (ApolloImpl) Apollo.apollo;
        shipped = store.toggles;
    }

    @After
    public void tearDown() {
        store.toggles = shipped;
    }

    @Test
    public void toggleValuesAreSavedAndReadBack() {
        store.toggles = ApolloImpl.parse("{\"the_one_executors_config\": {\"allow\": 1, \"params\": {\"cpuCoreOpt\": 4,"
                + " \"ioMaxSize\": \"64\", \"keepAliveTime\": 3000, \"trace\": 1, \"strategy\": 2}}}");
        ExecutorConfig expected = new ExecutorConfig(4, 64, 128, 3000L, true, -1, -1, 2);
        assertEquals(expected, ExecutorConfigStore.INSTANCE.fromApollo());

        ExecutorConfigStore.INSTANCE.saveToPrefs(context);
        ShadowLooper.idleMainLooper();
        // the next start reads the saved values without the toggle
        store.toggles = ApolloImpl.parse("{}");
        assertEquals(expected, ExecutorConfigStore.INSTANCE.loadFromPrefs(context));

        // trace 0 turns tracing off
        store.toggles = ApolloImpl.parse("{\"the_one_executors_config\": {\"allow\": 1, \"params\": {\"trace\": 0}}}");
        assertEquals(false, ExecutorConfigStore.INSTANCE.fromApollo().getTrace());
    }

    @Test
    public void offToggleAndBrokenPrefsGiveDefaults() {
        ExecutorConfig defaults = ExecutorConfigStore.INSTANCE.defaultConfig();
        store.toggles = ApolloImpl.parse("{\"the_one_executors_config\": {\"allow\": 0, \"params\": {\"ioMaxSize\": 8}}}");
        assertEquals(defaults, ExecutorConfigStore.INSTANCE.fromApollo());

        // a key of the wrong type makes the whole read fall back
        context.getSharedPreferences(ExecutorConfigStore.SP_CONFIG_NAME, Context.MODE_PRIVATE).edit()
                .putInt("io_max_size", 32).putString("keep_alive_time", "soon").commit();
        assertEquals(defaults, ExecutorConfigStore.INSTANCE.loadFromPrefs(context));
    }
}
