package n6;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

import k90.SdkInitializer;

@RunWith(RobolectricTestRunner.class)
public class CutoutHelperTest {

    private ApolloImpl store;
    private java.util.Map<String, com.didichuxing.apollo.sdk.ToggleImpl> shipped;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SdkInitializer.init(app);
        store = (ApolloImpl) Apollo.apollo;
        shipped = store.toggles;
    }

    @After
    public void tearDown() {
        store.toggles = shipped;
    }

    private boolean special(String toggles, String model) {
        store.toggles = ApolloImpl.parse(toggles);
        ShadowBuild.setModel(model);
        return CutoutHelper.isCutoutSpecialPhoneModel(RuntimeEnvironment.getApplication());
    }

    /**
     * The model counts as special only while the toggle is on and its os_models list names it
     * exactly; an off toggle, an empty list or an unset toggle answer no.
     */
    @Test
    public void toggleListNamesTheSpecialModels() {
        String on = "{\"dolphin_cutout_special_phone_model\": {\"allow\": 1, \"params\": {\"os_models\": \"A1,Notch X\"}}}";
        List<Boolean> results = new ArrayList<>();
        results.add(special(on, "Notch X"));
        results.add(special(on, "Notch"));
        results.add(special(on.replace("\"allow\": 1", "\"allow\": 0"), "Notch X"));
        results.add(special(on.replace("A1,Notch X", ""), "Notch X"));
        results.add(special("{}", "Notch X"));
        assertEquals(List.of(true, false, false, false, false), results);
    }
}
