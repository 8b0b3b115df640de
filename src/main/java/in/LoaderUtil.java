package in;

import router.Router;
import service.ServiceFinder;

/**
 * Resolves a service implementation through a fixed chain of lookups, returning the first non-null
 * hit.
 */
public class LoaderUtil {
    public static Logger LOGGER = Logger.getLogger("NLogger");

    /**
     * 依次按 nimble_custom 别名、路由别名、ServiceLoader 别名、ServiceLoader 类型查找实现
     */
    public static <T> T load(Class<T> cls, String name) {
        // The lookup order below decides which implementation wins; "nimble_custom" always
        // overrides every other source.
        LOGGER.debug("loadGenerator clazz = " + cls + ",name = " + name);
        if (!"nimble".equals(name) && !"nimble_custom".equals(name)) {
            new StringBuilder().append("other alias: ").append(name);
            new Throwable();
        }
        // A registered "nimble_custom" alias is checked first, whatever name was passed.
        T result2 = ServiceFinder.byAlias(cls, "nimble_custom").get();
        if (result2 == null) {
            // Next comes the router alias, tried only when no custom implementation exists.
            T result3 = Router.build(cls).alias(name).getService();
            if (result3 == null) {
                T result4 = ServiceFinder.byAlias(cls, name).get();
                if (result4 == null) {
                    // Last comes the first implementation found by type; this may still be null.
                    T result5 = ServiceFinder.byType(cls).get();
                    LOGGER.debug("load by ServiceLoader result = " + result5);
                    return result5;
                }
                LOGGER.debug("load by ServiceLoader and alias " + name + " result = " + result4);
                return result4;
            }
            LOGGER.debug("load by DRouter result = " + result3);
            return result3;
        }
        LOGGER.debug("load by nimble_custom result = " + result2);
        return result2;
    }

    /**
     * Same as load(cls, "nimble").
     */
    public static <T> T load(Class<T> cls) {
        return load(cls, "nimble");
    }
}
