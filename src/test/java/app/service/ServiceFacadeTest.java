package app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.didi.sdk.business.api.BusinessConfig;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessServiceProvider;

import service.ListenCardApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The facade finds the business service registered in META-INF/services and passes each call on;
 * a facade with nothing registered answers null/false and does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceFacadeTest {

    /** Registered in src/test/resources/META-INF/services/app.service.ServiceApi. */
    public static class Registered implements ServiceApi {
        static final ArrayList<Listener> LISTENERS = new ArrayList<>();
        static int refreshes;
        static int count;
        static String target;

        @Override public Config getConfig() { return null; }
        @Override public void start(Activity activity) { }
        @Override public boolean isActive() { return !LISTENERS.isEmpty(); }
        @Override public String getName() { return "registered"; }
        @Override public void addListener(Listener listener) { LISTENERS.add(listener); }
        @Override public void refresh() { refreshes++; }
        @Override public void update(Target t, boolean animated) { }
        @Override public void removeListener(Listener listener) { LISTENERS.remove(listener); }
        @Override public BusinessConfig.Settings getSettings() { return null; }
        @Override public void open(Activity activity, int action) { }
        @Override public String getTitle() { return null; }
        @Override public ArrayList<Listener> getList() { return LISTENERS; }
        @Override public void clear() { LISTENERS.clear(); }
        @Override public boolean isEnabled() { return true; }
        @Override public void setCount(int c) { count = c; }
        @Override public void close() { }
        @Override public void setTarget(String type) { target = type; }
        @Override public boolean isOnFilterOrderPage() { return "filter".equals(target); }
        @Override public BroadOrderBusinessServiceProvider.PageNameResolver getPageNameResolver() {
            return fragment -> fragment == null ? null : "mode_settings";
        }
        @Override public BroadOrderBusinessServiceProvider.PageTypeResolver getPageTypeResolver() { return null; }
        @Override public void request(ListenCardApi.Callback callback, boolean refresh) {
            if (refresh) {
                callback.onSuccess();
            } else {
                callback.onError(1, "cached");
            }
        }
    }

    @org.junit.After
    public void tearDown() {
        // The facade is app-wide: a later test's page is no filter page.
        Registered.target = null;
    }

    @Test
    public void forwardsToTheRegisteredServiceOnly() {
        ServiceFacade facade = ServiceFacade.getInstance();
        assertTrue(facade.delegate instanceof Registered);
        assertSame(facade, ServiceFacade.getInstance());

        Listener l = new Listener() { };
        facade.addListener(l);
        assertTrue(facade.isActive());
        assertSame(l, facade.getList().get(0));
        facade.refresh();
        facade.setCount(3);
        facade.setTarget("home");
        assertEquals(1, Registered.refreshes);
        assertEquals(3, Registered.count);
        assertEquals("home", Registered.target);
        assertEquals("registered", facade.getName());
        facade.removeListener(l);
        assertFalse(facade.isActive());
        assertFalse(facade.isOnFilterOrderPage());
        facade.setTarget("filter");
        assertTrue(facade.isOnFilterOrderPage());
        assertEquals("mode_settings", facade.getPageNameResolver().resolvePageName(new androidx.fragment.app.Fragment()));
        // The service gives no type resolver: the facade still answers, with no type.
        assertNull(facade.getPageTypeResolver().getActivityPageType(null));
        String[] outcome = {null};
        ListenCardApi.Callback cb = new ListenCardApi.Callback() {
            @Override public void onError(int errno, String errmsg) { outcome[0] = "error " + errno; }
            @Override public void onSuccess() { outcome[0] = "ok"; }
        };
        facade.request(cb, true);
        assertEquals("ok", outcome[0]);
        facade.request(cb, false);
        assertEquals("error 1", outcome[0]);

        ServiceFacade none = unregistered();
        none.refresh();
        none.addListener(l);
        assertFalse(none.isActive());
        assertFalse(none.isEnabled());
        assertNull(none.getList());
        assertNull(none.getName());
        assertFalse(none.isOnFilterOrderPage());
        assertNull(none.getPageNameResolver().resolvePageName(new androidx.fragment.app.Fragment()));
        assertNull(none.getPageTypeResolver().getFragmentPageType(null));
        outcome[0] = null;
        none.request(cb, true);
        assertNull(outcome[0]);
    }

    /** A facade whose lookup found nothing (delegate null). */
    static ServiceFacade unregistered() {
        try {
            ServiceFacade facade = new ServiceFacade();
            java.lang.reflect.Field f = ServiceFacade.class.getField("delegate");
            f.setAccessible(true);
            f.set(facade, null);
            return facade;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
