package com.didi.unifylogin.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.business.api.DriverSession;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.entrance.SetPhoneActivity;
import com.didi.unifylogin.store.LoginStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import passport.LoginLawConfig;

@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {

    public Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DriverSession.getInstance().logout();
    }

    @After
    public void tearDown() {
        DriverSession.getInstance().logout();
    }

    /**
     * Pages that need an account send a signed-out driver to the login screen first; signed in, the phone page
     * opens, and a business the account may use opens no page.
     */
    @Test
    public void accountPagesSendSignedOutDriversToLogin() {
        ILoginActionApi action = OneLoginFacade.getActionApi();
        assertTrue(action instanceof LoginActionApi);
        action.startSetPhone(app, null);
        assertEquals(OneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        action.startBizLogin(app, 7);
        assertEquals(OneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(7, LoginStore.getInstance().getBizId());

        OneLoginFacade.getStoreApi().saveLoginInfo("ticket-1", "13800000005", 55L, 1);
        assertTrue(OneLoginFacade.getStoreApi().isLoggedIn());
        assertEquals("ticket-1", OneLoginFacade.getStoreApi().getTicket());
        action.startSetPhone(app, null);
        assertEquals(SetPhoneActivity.class.getName(), nextStarted().getComponent().getClassName());
        action.startBizLogin(app, 7);
        assertNull(nextStarted());
    }

    /** Signing out in the sign-in service forgets its account and ends the driver's session. */
    @Test
    public void logoutEndsTheDriversSession() {
        OneLoginFacade.getStoreApi().saveLoginInfo("ticket-2", "13800000006", 66L, 1);
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000006", "ticket-2", "66", "0"));

        OneLoginFacade.getActionApi().logout(app);

        assertFalse(OneLoginFacade.getStoreApi().isLoggedIn());
        assertNull(LoginStore.getInstance().getToken());
        assertFalse(DriverSession.getInstance().isLogin());
    }

    /**
     * The host's settings reach the login screen: a button style picks its theme (a negative one keeps the
     * current), and the law list replaces the one before.
     */
    @Test
    public void configSettingsReachTheLoginScreen() {
        ILoginConfigApi config = OneLoginFacade.getConfigApi();
        config.setLoginStyle(LoginConfigApi.ORANGE_BUTTON);
        assertEquals(R.style.LoginStyleOrange, LoginPreferredConfig.getLoginStyle());
        config.setLoginStyle(-1);
        assertEquals(R.style.LoginStyleOrange, LoginPreferredConfig.getLoginStyle());
        config.setLoginStyle(LoginConfigApi.GRAY_BUTTON);
        assertEquals(R.style.OneLoginStyle, LoginPreferredConfig.getLoginStyle());

        ILoginConfigApi.Law terms = ILoginConfigApi.Law.create("Terms", Color.BLUE, "https://terms.example");
        LoginLawConfig.setLaws(Arrays.asList(terms));
        assertEquals(Arrays.asList(terms), LoginPreferredConfig.getLawList());
    }

    /** The next sign-in page started (the app's own start screens, started from the background, are passed over). */
    public Intent nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && !intent.getComponent().getClassName().startsWith("com.didi.unifylogin.")) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }
}
