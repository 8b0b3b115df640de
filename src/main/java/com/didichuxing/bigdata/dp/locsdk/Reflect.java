package com.didichuxing.bigdata.dp.locsdk;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflect {

    public static final boolean classExists(String className) {
        if (className == null) {
            return false;
        }
        try {
            // The class is looked up without running its static initializer, and only through the
            // system class loader, so classes visible only to an app loader report false.
            Class.forName(className, false, ClassLoader.getSystemClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static Object getStaticField(String classname, String field) throws Exception {

        Object value = null;
        // Unlike classExists, this initializes the class and uses the caller's loader; getField
        // finds public fields only, including inherited ones.
        Class<?> cls = Class.forName(classname);
        Field fd = cls.getField(field);
        fd.setAccessible(true);
        value = fd.get(cls);

        return value;
    }

    public static Object invokeStaticMethod(String methodPackage, String method, Object[] args, Class<?>[] ps)
            throws Exception {
        Object ret = null;
        Class<?> cls = Class.forName(methodPackage);
        Method m = cls.getDeclaredMethod(method, ps);       // 获取指定Method
        if (!m.isAccessible())
            m.setAccessible(true);
        ret = m.invoke(null, args);                             // 操作方法

        return ret;
    }


    public static int getStaticInt(String methodPackage, String method) throws Exception {
        return (Integer) getStaticField(methodPackage, method);
    }

    /**
     * Each parameter type is taken from the argument's runtime class, so a null argument throws
     * and a subclass argument misses a method declared with the supertype.
     */
    public static Object invokeMethod(Object target, String method, Object... args) throws Exception {

        int asz = args.length;
        Class[] classArray = new Class[asz];
        for (int i = 0; i < asz; ++i) {
            classArray[i] = args[i].getClass();
            // Boxed Integer arguments are matched as int parameters; other wrappers such as Long
            // stay boxed and will not match primitive parameters.
            if (classArray[i] == Integer.class) {
                classArray[i] = int.class;
            }
        }

        Class<?> cls = target.getClass();
        // getDeclaredMethod sees only methods declared on the object's own class, not inherited
        // ones.
        Method m = cls.getDeclaredMethod(method, classArray);
        if (!m.isAccessible()) {
            m.setAccessible(true);
        }
        return m.invoke(target, args);
    }

    public static int invokeMethodReturnInt(Object target, String method, Object... args) throws Exception {
        Object ret = invokeMethod(target, method, args);
        return (Integer) ret;
    }

    /**
     * Parameter types are exact runtime classes with no primitive mapping, so constructors taking
     * int or interface parameters are not found.
     */
    public static Object newInstance2(String classname, Object... params) throws Exception {

        Class<?> clz = Class.forName(classname);
        int asz = params.length;
        Class[] classArray = new Class[asz];
        for (int i = 0; i < asz; ++i) {
            classArray[i] = params[i].getClass();
        }

        Constructor<?> cs = clz.getConstructor(classArray);
        return cs.newInstance(params);
    }

    /**
     * Returns an empty string when the method is missing or throws; a null return value throws out
     * of this method instead.
     */
    public static String invokeNoArgString(Object target, String method) {
        String result = "";
        Class<?> cls = target.getClass();
        try {
            Method m = cls.getDeclaredMethod(method, null);
            m.setAccessible(true);
            Object o = m.invoke(target, null);
            result = o.toString();
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
        return result;
    }

    /**
     * Any failure, including a wrong return type, is reported and dft is returned.
     */
    public static int invokeIntOrDefault(Object target, String method, int dft, Object... args) {
        int ret = dft;

        try {
            int asz = args.length;
            Class[] classArray = new Class[asz];
            for (int i = 0; i < asz; ++i) {
                classArray[i] = args[i].getClass();
                if (classArray[i] == Integer.class) {
                    classArray[i] = int.class;
                }
            }

            Class<?> cls = target.getClass();
            Method m = cls.getDeclaredMethod(method, classArray);
            if (!m.isAccessible()) {
                m.setAccessible(true);
            }
            Object object = m.invoke(target, args);
            ret = (Integer) object;
        } catch (Exception e) {
            OmegaUtils.reportException(e, "invokeMethodReturnInt");
        }

        return ret;
    }

    /**
     * Returns 0 on lookup or invocation failure; a non-Long result throws ClassCastException out
     * of this method.
     */
    public static long invokeNoArgLong(Object target, String method) {
        long ret = 0L;
        Class<?> cls = target.getClass();
        try {
            Method m = cls.getDeclaredMethod(method, null);
            m.setAccessible(true);
            Object o = m.invoke(target, null);
            ret = (Long) o;
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
        return ret;
    }
}
