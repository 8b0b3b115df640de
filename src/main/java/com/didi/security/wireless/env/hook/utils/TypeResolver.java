/*
 * Turns type-name strings into Class objects. resolveAll passes each name through resolve in
 * order. resolve handles primitive keywords, any number of trailing "[]" pairs and plain class
 * names, and loads class names through the given loader without running static initializers.
 */
package com.didi.security.wireless.env.hook.utils;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * 类型字符串解析器。
 *
 * <p>基本类型直接返回，"[]" 后缀按数组处理，其余通过 {@link Class#forName(String, boolean, ClassLoader)} 加载（不初始化）。</p>
 *
 */
public final class TypeResolver {

    private TypeResolver() {
    }

    /**
     * A null iterable yields an empty array. The first name that cannot be resolved aborts the
     * whole call with ClassNotFoundException.
     */
    public static Class<?>[] resolveAll(Iterable<String> names, ClassLoader classLoader) throws ClassNotFoundException {
        if (names == null) {
            return new Class<?>[0];
        }
        ArrayList<Class<?>> types = new ArrayList<>();
        for (String name : names) {
            types.add(resolve(name, classLoader));
        }
        return types.toArray(new Class<?>[0]);
    }

    public static Class<?> resolve(String name, ClassLoader classLoader) throws ClassNotFoundException {
        if (name == null || name.length() == 0) {
            throw new ClassNotFoundException("empty type name");
        }
        // Trimming happens after the emptiness check, so a blank name such as "  " becomes "" and
        // fails in Class.forName.
        String value = name.trim();
        Class<?> primitive = primitiveClass(value);
        if (primitive != null) {
            return primitive;
        }
        // Each "[]" is stripped and the rest resolved recursively, then wrapped through a
        // zero-length array's class. For example, "int[][]" resolves "int[]", which resolves
        // "int", giving int[][].class.
        if (value.endsWith("[]")) {
            Class<?> component = resolve(value.substring(0, value.length() - 2), classLoader);
            return Array.newInstance(component, 0).getClass();
        }
        return Class.forName(value, false, classLoader);
    }

    /**
     * Anything other than the nine exact lowercase keywords returns null, which tells resolve to
     * continue.
     */
    public static Class<?> primitiveClass(String name) {
        switch (name) {
            case "void":
                return void.class;
            case "boolean":
                return boolean.class;
            case "byte":
                return byte.class;
            case "short":
                return short.class;
            case "char":
                return char.class;
            case "int":
                return int.class;
            case "long":
                return long.class;
            case "float":
                return float.class;
            case "double":
                return double.class;
            default:
                return null;
        }
    }
}
