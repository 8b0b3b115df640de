package w80;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.didi.sdk.foundation.passport.PassportInfo;
import com.peltelin.driver.other.privacy.PrivacyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Brand values come from the packaged resources (brand.xml); the passport's values replace some of
 * them, the name and company only once the privacy agreement is accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandConfigTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void packagedValuesUntilPrivacyIsAcceptedThenPassportValues() {
        app.getSharedPreferences(PassportInfo.PREFS, Context.MODE_PRIVATE).edit()
                .putString("app_name", "Fleet").putString("company_id", "42").putString("app_id", "130001")
                .putInt("biz_type", 0).commit();

        assertEquals("Driver", BrandConfig.getAppName());
        assertEquals(0, BrandConfig.getCompanyIdInt());
        // the app id does not wait for the agreement; a biz type of 0 counts as unset
        assertEquals(130001, BrandConfig.getAppIdInt());
        assertEquals("0", BrandConfig.getBizType());

        app.getSharedPreferences(PrivacyManager.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(PrivacyManager.KEY_ACCEPTED, true).commit();
        assertEquals("Fleet", BrandConfig.getAppName());
        assertEquals(42, BrandConfig.getCompanyIdInt());
    }
}
