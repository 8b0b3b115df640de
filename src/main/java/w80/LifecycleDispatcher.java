package w80;

import com.didi.sdk.business.api.ApplicationLifecycleListener;
import com.peltelin.driver.app.HHDriverApplication;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 生命周期派发
 */
public class LifecycleDispatcher {

    /**
     * The handler class is looked up by name in the package of the driver application.
     */
    public static final String LISTENER_CLASS_NAME = HHDriverApplication.class.getPackage().getName()
            + ".DriverApplicationLifecycleListener";

    public static final String LIFECYCLE_HANDLER = "LifecycleHandler";

    public static final LifecycleDispatcher INSTANCE = new LifecycleDispatcher();

    public final Object handler;

    public final Map<String, Method> methods;

    /**
     * Both lookups run once here; if they fail, handler is null or the method map is empty for the
     * whole process.
     */
    public LifecycleDispatcher() {

        handler = createHandler();
        methods = Collections.unmodifiableMap(findMethods());
    }

    public static final LifecycleDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(final String lifecycle, final Object... args) {

        // Without a handler every dispatch is silently skipped, before the arguments are checked.
        if (handler == null) {
            return;
        }

        // Needs at least one argument; empty or null arguments throw even for lifecycles that take
        // none.
        if (args == null || args.length < 1) {
            throw new IllegalArgumentException("Too few arguments");
        }

        // Methods are keyed by name only, so overloaded listener methods keep just one entry.
        if (!methods.containsKey(lifecycle)) {
            throw new IllegalArgumentException("Lifecycle " + lifecycle + " not found");
        }

        // Any failure during the reflective call is swallowed, and dispatch returns normally.
        try {
            methods.get(lifecycle).invoke(handler, args);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    public static Object createHandler() {

        Object ret = null;

        try {

            Class<?> cls = Class.forName(LISTENER_CLASS_NAME,
                    true,
                    HHDriverApplication.getInstance().getClassLoader());
            // Needs a public no-argument constructor; any failure leaves the handler null.
            ret = cls.newInstance();
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        return ret;
    }

    public static Map<String, Method> findMethods() {

        final Map<String, Method> ret = new HashMap<>();

        try {

            // getMethods also returns inherited public methods, so their names are valid keys too.
            for (Method m : Class.forName(ApplicationLifecycleListener.class.getName(),
                    true,
                    HHDriverApplication.getInstance().getClassLoader()).getMethods()) {
                ret.put(m.getName(), m);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        return ret;
    }
}
