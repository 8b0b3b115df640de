// Stand-in for the upgrade SDK's reflection helper: calls a public static method, null when it is missing or throws.
package reflect;

import java.lang.reflect.Method;

public final class ReflectUtils {
    private ReflectUtils() {
    }

    public static Object invokeStatic(Class<?> clz, String methodName, Class<?>[] parameterTypes, Object[] args) {
        try {
            Method m = clz.getMethod(methodName, parameterTypes == null ? new Class<?>[0] : parameterTypes);
            return m.invoke(null, args == null ? new Object[0] : args);
        } catch (Exception e) {
            return null;
        }
    }
}
