package d1;

import androidx.annotation.RestrictTo;

import com.didi.drouter.store.IRouterProxy;

/**
 * router helper, 本项目内使用
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class RouterHelper {

    /**
     * Exposes the core's proxy for fClass; annotated for library-internal use.
     */
    public static <T> IRouterProxy proxyFor(FunctionRouter<T> functionRouter, Class<?> fClass) {
        return functionRouter.router.getProxy(fClass);
    }
}
