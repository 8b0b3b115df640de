package com.didi.unifylogin.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.DriverSession;
import com.didi.unifylogin.utils.LoginState;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.other.privacy.PrivacyManager;
import com.peltelin.driver.splash.SplashActivity;
import com.peltelin.driver.startpage.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import j90.NetInitializer;
import localserver.LocalServer;
import provider.NetHostConfig;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    /** One server for the run: the sign-in service reads its server address once per process. */
    public static LocalServer server;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = new LocalServer().start(0);
        }
        for (String table : new String[]{"login_codes", "drivers", "tickets", "login_actions"}) {
            server.state().table(table).clear();
        }
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        NetInitializer.init(RuntimeEnvironment.getApplication());
        DriverSession.getInstance().logout();
        PrivacyManager.getInstance().setPrivacyAccepted(true);
    }

    @After
    public void tearDown() {
        DriverSession.getInstance().logout();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
    }

    /**
     * A driver who is not signed in is sent from the start to the sign-in screen; the code the server sent
     * to the typed number signs in: the driver's session holds the ticket the server issued, and the home
     * screen opens.
     */
    @Test
    public void startSendsToSignInAndTheServersCodeSignsInToHome() {
        OneLoginActivity login = signInScreenFromStart();
        assertEquals(View.VISIBLE, login.phoneView.getVisibility());

        login.phoneView.setText("13800000001");
        login.codeButton.performClick();
        waitFor(() -> "Code sent".contentEquals(login.messageView.getText()));
        login.codeView.setText(sentCode("13800000001"));
        login.signInButton.performClick();
        waitFor(login::isFinishing);

        Map<String, Object> ticket = server.state().table("tickets").get(0);
        Map<String, Object> driver = server.state().find("drivers", "phone", "13800000001").get(0);
        DriverSession.DriverInfo info = DriverSession.getInstance().getDriverInfo();
        assertTrue(DriverSession.getInstance().isLogin());
        assertEquals(ticket.get("ticket"), info.getTicket());
        assertEquals(String.valueOf(driver.get("uid")), info.getUid());
        assertEquals(info.getTicket(), driver.get("token"));
        assertEquals("13800000001", info.getPhone());
        assertEquals(AppInfo.getInstance().getAppId(), ticket.get("appid"));
        assertTrue(server.state().table("login_codes").isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** An empty number gets no code, and a code other than the one sent signs no one in. */
    @Test
    public void emptyNumberAndWrongCodeAreRefused() {
        OneLoginActivity login = Robolectric.buildActivity(OneLoginActivity.class).setup().get();
        login.codeButton.performClick();
        login.signInButton.performClick();
        assertEquals("Enter your phone number", login.messageView.getText().toString());
        assertTrue(server.state().table("login_codes").isEmpty());

        login.phoneView.setText("13800000002");
        login.codeButton.performClick();
        waitFor(() -> "Code sent".contentEquals(login.messageView.getText()));
        login.codeView.setText(sentCode("13800000002") + "9");
        login.signInButton.performClick();
        waitFor(() -> "wrong code".contentEquals(login.messageView.getText()));
        assertTrue(login.signInButton.isEnabled());
        assertFalse(login.isFinishing());
        assertFalse(DriverSession.getInstance().isLogin());
        assertTrue(server.state().table("tickets").isEmpty());
    }

    /**
     * The pages the server's actions ask for come after the sign-in, one after another; home opens after the
     * last one. A known number signs in to its own account.
     */
    @Test
    public void fillerPagesOfTheServersActionsComeBeforeHome() {
        Map<String, Object> driver = new LinkedHashMap<>();
        driver.put("phone", "13800000003");
        driver.put("uid", 4242L);
        driver.put("role", 1);
        driver.put("country_id", 86);
        driver.put("biz_id", 258);
        server.state().table("drivers").add(driver);
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("uid", 4242L);
        action.put("action", "STATE_SET_PWD");
        server.state().table("login_actions").add(action);

        OneLoginActivity login = Robolectric.buildActivity(OneLoginActivity.class).setup().get();
        login.phoneView.setText("13800000003");
        login.codeButton.performClick();
        waitFor(() -> "Code sent".contentEquals(login.messageView.getText()));
        login.codeView.setText(sentCode("13800000003"));
        login.signInButton.performClick();
        waitFor(() -> login.getCurrentState() == LoginState.STATE_SET_PWD);

        assertEquals(View.GONE, login.phoneView.getVisibility());
        assertEquals("STATE_SET_PWD", login.titleView.getText().toString());
        assertFalse(login.isFinishing());
        assertFalse(DriverSession.getInstance().isLogin());

        login.nextButton.performClick();
        assertTrue(login.isFinishing());
        assertEquals("4242", DriverSession.getInstance().getUid());
        assertEquals("258", DriverSession.getInstance().getBusinessId());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** A signed-in driver goes from the start to the splash, which opens home. */
    @Test
    public void signedInDriverStartsWithTheSplash() {
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000004", "t4", "44", "0"));
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        Intent afterSplash = next.getParcelableExtra(SplashActivity.EXTRA_NEXT);
        assertEquals(MainActivity.class.getName(), afterSplash.getComponent().getClassName());
    }

    public static OneLoginActivity signInScreenFromStart() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(start.isFinishing());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(OneLoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(OneLoginActivity.class, next).setup().get();
    }

    public static String sentCode(String phone) {
        List<Map<String, Object>> rows = server.state().find("login_codes", "phone", phone);
        assertEquals(1, rows.size());
        return String.valueOf(rows.get(0).get("code"));
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
