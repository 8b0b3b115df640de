package reflect;

import java.lang.reflect.Method;

/** Calls a public static method by name; null when the class is null or the call fails. */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    public static Object invokeStatic(Class<?> cls, String methodName, Class<?>[] paramTypes, Object[] args) {
        if (cls == null || methodName == null) {
            return null;
        }
        try {
            Method m = cls.getMethod(methodName, paramTypes == null ? new Class<?>[0] : paramTypes);
            return m.invoke(null, args == null ? new Object[0] : args);
        } catch (Exception e) {
            return null;
        }
    }
}
