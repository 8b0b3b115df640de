package navigation;

import android.content.Context;

import androidx.annotation.Nullable;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.MapVendorChecker;
import com.didi.common.navigation.adapter.emptyadapter.EmptyNavigation;

import java.lang.reflect.InvocationTargetException;

/**
 * Builds a navigation delegate for a map by loading adapter classes by name, so an adapter absent
 * at run time becomes a caught exception rather than a link error.
 */
public class NavigationDelegateFactory {
    @Nullable
    public static com.didi.common.navigation.internal.navi.NavigationDelegate newInstanceWithMap(Context context, Map map, Class<?> cls) throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        Object newInstance = cls.getConstructor(Context.class, Map.class).newInstance(context, map);
        if (newInstance instanceof com.didi.common.navigation.internal.navi.NavigationDelegate) {
            return (com.didi.common.navigation.internal.navi.NavigationDelegate) newInstance;
        }
        return null;
    }

    @Nullable
    public static com.didi.common.navigation.internal.navi.NavigationDelegate newInstanceWithContext(Context context, Class<?> cls) throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        // Same as the map variant but needs a public (Context) constructor.
        Object newInstance = cls.getConstructor(Context.class).newInstance(context);
        if (newInstance instanceof com.didi.common.navigation.internal.navi.NavigationDelegate) {
            return (com.didi.common.navigation.internal.navi.NavigationDelegate) newInstance;
        }
        return null;
    }

    /**
     * Any reflection failure in the vendor branch is caught and replaced by an EmptyNavigation;
     * null comes only when the vendor matches no case, the built object is not a delegate, or the
     * empty fallback itself fails.
     */
    public static com.didi.common.navigation.internal.navi.NavigationDelegate createNavigationWithFallback(Context context, Map map) {
        MapVendor vendor = map.getBelriRel();
        try {
            switch (vendor) {
                case TENCENT:
                case AMAP:
                case DIDI:
                case DMAP_ONLY:
                    Object newInstance = Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiNavigationNewApi").getConstructor(Context.class, Map.class).newInstance(context, map);
                    if (newInstance instanceof com.didi.common.navigation.internal.navi.NavigationDelegate) {
                        return (com.didi.common.navigation.internal.navi.NavigationDelegate) newInstance;
                    }
                    break;
                case GOOGLE:
                    // When the package check passes, the Google vendor is served by the DiDi
                    // adapter instead of the Google one.
                    if (utils.PackageUtils.isPackageInstalled(context)) {
                        Object newInstance2 = Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiNavigation").getConstructor(Context.class, Map.class).newInstance(context, map);
                        if (newInstance2 instanceof com.didi.common.navigation.internal.navi.NavigationDelegate) {
                            return (com.didi.common.navigation.internal.navi.NavigationDelegate) newInstance2;
                        }
                    } else {
                        Object newInstance3 = Class.forName("com.didi.common.navigation.adapter.googleadapter.GoogleNavigation").getConstructor(Context.class, Map.class).newInstance(context, map);
                        if (newInstance3 instanceof com.didi.common.navigation.internal.navi.NavigationDelegate) {
                            return (com.didi.common.navigation.internal.navi.NavigationDelegate) newInstance3;
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Fall back to an empty navigation when the real one cannot be created
            try {
                Object newInstance = EmptyNavigation.class.getConstructor(new Class[]{Context.class, Map.class}).newInstance(context, map);
                if (newInstance instanceof com.didi.common.navigation.internal.navi.NavigationDelegate) {
                    return (com.didi.common.navigation.internal.navi.NavigationDelegate) newInstance;
                }
            } catch (Exception e2) {
                // The builder result is discarded, so a failed fallback leaves no trace and the
                // method returns null.
                new StringBuilder().append("NavigationDelegateFactory.create() exception2").append(e);
            }
        }
        return null;
    }


    /**
     * Unlike the fallback variant, every failure here returns null, and AMAP gets no delegate at
     * all.
     */
    public static com.didi.common.navigation.internal.navi.NavigationDelegate createNavigation(Context context, Map map) {
        MapVendor vendor = map.getBelriRel();
        try {
            if (vendor == MapVendor.GOOGLE) {
                // A non-zero availability result means the Google map is unusable
                return newInstanceWithMap(context, map, utils.PackageUtils.isPackageInstalled(context) ? Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiNavigation") : MapVendorChecker.checkAvailability(context, MapVendor.GOOGLE) != 0 ? EmptyNavigation.class : Class.forName("com.didi.common.navigation.adapter.googleadapter.GoogleNavigation"));
            } else if (vendor == MapVendor.TENCENT || vendor == MapVendor.DIDI || vendor == MapVendor.DMAP_ONLY) {
                // Only the single-argument constructor is used on this path, so the map is not
                // passed to the adapter.
                return newInstanceWithContext(context, Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiNavigationNewApi"));
            } else {
                return null;
            }
        } catch (Exception unused) {
            return null;
        }
    }
}
