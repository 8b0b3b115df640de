package c0;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.navigation.adapter.didiadapter.DiDiSctxDriver;
import com.didi.common.navigation.adapter.didiadapter.DiDiSctxPassenger;
import com.didi.common.navigation.internal.navi.SameRouteProxy;

import java.lang.reflect.Constructor;

import sctx.NaviDriver;
import sctx.NaviPassenger;

import navconfig.NaviConfig;

// Adapters for the other map vendors are loaded reflectively by class name.
public class NaviFactory {

    /**
     * Returns null for an unsupported vendor, a class that cannot be loaded or instantiated, or an
     * instance that is not a NaviDriver. A null map throws before the try block, so the caller
     * must handle that.
     */
    public static NaviDriver createDriver(Context context, Map map) {
        MapVendor vendor = map.getBelriRel();
        try {
            // Switching on a null vendor throws a NullPointerException, which the catch below
            // turns into a null return.
            switch (vendor) {
                case DIDI:
                    // This adapter is referenced directly, so it must be on the compile classpath.
                    // The Google and Tencent drivers below are looked up by name and only need to
                    // be present at runtime.
                    Class<?> didiClazz = DiDiSctxDriver.class;
                    Class<?>[] parameterTypes = new Class<?>[]{Context.class, Map.class};
                    // All driver adapters must expose a public (Context, Map) constructor,
                    // otherwise getConstructor throws and the result is null.
                    Constructor<?> didiConstructor = didiClazz.getConstructor(parameterTypes);
                    Object didiObject = didiConstructor.newInstance(context, map);
                    if (didiObject instanceof NaviDriver) {
                        NaviDriver driver = (NaviDriver) didiObject;
                        return driver;
                    }
                    break;
                case GOOGLE:
                    String googleClassName = "com.didi.common.navigation.adapter.googleadapter.GoogleSctxDriver";
                    Class<?> googleClazz = Class.forName(googleClassName);
                    Class<?>[] googleParameterTypes = new Class<?>[]{Context.class, Map.class};
                    Constructor<?> googleConstructor = googleClazz.getConstructor(googleParameterTypes);
                    Object googleObject = googleConstructor.newInstance(context, map);
                    if (googleObject instanceof NaviDriver) {
                        NaviDriver driver = (NaviDriver) googleObject;
                        return driver;
                    }
                    break;
                case TENCENT:
                    String tencentClassName = "com.didi.common.navigation.adapter.tencentadapter.TencentSctxDriver";
                    Class<?> tencentClazz = Class.forName(tencentClassName);
                    Class<?>[] tencentParameterTypes = new Class<?>[]{Context.class, Map.class};
                    Constructor<?> tencentConstructor = tencentClazz.getConstructor(tencentParameterTypes);
                    Object tencentObject = tencentConstructor.newInstance(context, map);
                    if (tencentObject instanceof NaviDriver) {
                        NaviDriver driver = (NaviDriver) tencentObject;
                        return driver;
                    }
                    break;
            }
        } catch (Exception e) {
            // The exception is discarded, so a missing adapter is indistinguishable from an
            // unsupported vendor.
            e.toString();
        }
        return null;
    }

    /**
     * Only DIDI and TENCENT are handled. Any other vendor yields null.
     */
    public static SameRouteProxy createSameRouteProxy(Map map) {
        MapVendor vendor = map.getBelriRel();
        try {
            switch (vendor) {
                case DIDI:
                    String didiClassName = "com.didi.common.navigation.adapter.didiadapter.DidiSameRouteProxy";
                    Class<?> didiClazz = Class.forName(didiClassName);
                    // Requires a public no-argument constructor. Class.newInstance also rethrows
                    // checked exceptions from that constructor unwrapped.
                    Object didiObject = didiClazz.newInstance();
                    if (didiObject instanceof SameRouteProxy) {
                        SameRouteProxy inner = (SameRouteProxy) didiObject;
                        return inner;
                    }
                    break;
                case TENCENT:
                    String tencentClassName = "com.didi.common.navigation.adapter.tencentadapter.TencentSameRouteProxy";
                    Class<?> tencentClazz = Class.forName(tencentClassName);
                    Object tencentObject = tencentClazz.newInstance();
                    if (tencentObject instanceof SameRouteProxy) {
                        SameRouteProxy inner = (SameRouteProxy) tencentObject;
                        return inner;
                    }
                    break;
            }
        } catch (Exception e) {
            e.toString();
        }
        return null;
    }

    /**
     * Unlike createDriver, the passenger adapter is chosen per vendor: DIDI, AMAP and TENCENT all
     * share the DiDi passenger.
     */
    public static NaviPassenger createPassenger(Context context, Map map, String orderId) {
        MapVendor vendor = map.getBelriRel();
        try {
            switch (vendor) {
                case DIDI:
                case AMAP:
                case TENCENT:
                    Class<?> didiClazz = DiDiSctxPassenger.class;
                    // Passenger adapters need a public (Context, Map, String) constructor. orderId
                    // is passed through unchanged, even when it is null.
                    Class<?>[] parameterTypes = new Class<?>[]{Context.class, Map.class, String.class};
                    Constructor<?> didiConstructor = didiClazz.getConstructor(parameterTypes);
                    Object instance = didiConstructor.newInstance(context, map, orderId);
                    if (instance instanceof NaviPassenger) {
                        NaviPassenger passenger = (NaviPassenger) instance;
                        return passenger;
                    }
                    break;
                case GOOGLE:
                    // Under GOOGLE the DiDi passenger is used when the config says so. It is still
                    // loaded by name here, although the same class is referenced directly above.
                    String className = NaviConfig.isDidiPassenger(context) ?
                            "com.didi.common.navigation.adapter.didiadapter.DiDiSctxPassenger" :
                            "com.didi.common.navigation.adapter.googleadapter.GoogleSctxPassenger";
                    Class<?> googleClazz = Class.forName(className);
                    Class<?>[] googleParameterTypes = new Class<?>[]{Context.class, Map.class, String.class};
                    Constructor<?> googleConstructor = googleClazz.getConstructor(googleParameterTypes);
                    Object googleInstance = googleConstructor.newInstance(context, map, orderId);
                    if (googleInstance instanceof NaviPassenger) {
                        NaviPassenger passenger = (NaviPassenger) googleInstance;
                        return passenger;
                    }
                    break;
            }
        } catch (Exception e) {
            e.toString();
        }
        return null;
    }
}
