package eventbus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reflection helpers that recover the concrete type argument a subclass binds for a generic
 * supertype, such as the T of Subscriber<T>.
 */
public class TypeUtils {
    /**
     * Returns the direct superclass if it is assignable to superclass, otherwise the first
     * assignable direct interface, otherwise null; a null subclass yields null.
     */
    public static Class<? extends Object> getAssignableSuperclass(Class subclass, Class superclass) {
        Class supclass = subclass != null ? subclass.getSuperclass() : null;
        if (supclass != null && superclass.isAssignableFrom(supclass)) {
            return supclass;
        }

        Class[] intfs = subclass != null ? subclass.getInterfaces() : null;
        for (int i = 0, count = intfs != null ? intfs.length : 0; i < count; i++) {
            if (superclass.isAssignableFrom(intfs[i])) {
                return intfs[i];
            }
        }

        return null;
    }

    /**
     * Walks up from subclass until some direct supertype declares superclass with a concrete Class
     * argument at index; a type variable or wildcard there gives null.
     */
    public static Class<? extends Object> findGenericTypeArg(Class subclass, Class superclass, int index) {
        // the hierarchy has been walked without finding a concrete type argument
        if (subclass == null) {
            return null;
        }
        Class<?> element = findParameterizedArg(superclass, index, subclass.getGenericSuperclass());
        if (element != null) {
            return element;
        }
        element = findParameterizedArg(superclass, index, subclass.getGenericInterfaces());
        if (element != null) {
            return element;
        }

        // Recursion ends because each step moves to a direct supertype and returns null at the
        // top.
        return findGenericTypeArg(getAssignableSuperclass(subclass, superclass), superclass, index);
    }

    /**
     * Only the first parameterized type whose raw type is assignable to superclass is checked; a
     * later match is never considered.
     */
    public static Class findParameterizedArg(Class superclass, int index, Type... types) {
        for (int i = 0, count = types != null ? types.length : 0; i < count; i++) {
            Type t = types[i];
            if (t instanceof ParameterizedType && ((ParameterizedType)t).getRawType() instanceof Class
                    && superclass.isAssignableFrom((Class<?>) ((ParameterizedType) t).getRawType())) {
                Type[] args = ((ParameterizedType) t).getActualTypeArguments();

                // An out-of-range index or a non-Class argument, such as List<String> or T, gives
                // null rather than throwing.
                return index < args.length && index >= 0 && args[index] instanceof Class
                        ? (Class) args[index] : null;
            }
        }

        return null;
    }
}
