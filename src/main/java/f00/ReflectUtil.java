package f00;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtil {
    /**
     * Uses getDeclaredField, so only fields declared on that exact class are found, not inherited
     * ones; a static field takes a null target.
     */
    public static void setField(String className, String fieldName, Object target, Object value) throws Exception {
        Field declaredField = Class.forName(className).getDeclaredField(fieldName);
        // setAccessible lets private members be read and written.
        declaredField.setAccessible(true);
        declaredField.set(target, value);
    }

    public static Object getField(Class<?> cls, String fieldName, Object target) throws Exception {
        Field declaredField = cls.getDeclaredField(fieldName);
        declaredField.setAccessible(true);
        return declaredField.get(target);
    }

    public static Object getFieldByClassName(String className, String fieldName, Object target) throws Exception {
        Field declaredField = Class.forName(className).getDeclaredField(fieldName);
        declaredField.setAccessible(true);
        return declaredField.get(target);
    }

    /**
     * Matches on the exact parameter types; a static method takes a null target, and exceptions
     * thrown by the method arrive wrapped in InvocationTargetException.
     */
    public static Object invokeMethod(Class<?> cls, Object target, String methodName, Class[] parameterTypes, Object[] args) throws Exception {
        Method declaredMethod = cls.getDeclaredMethod(methodName, parameterTypes);
        declaredMethod.setAccessible(true);
        return declaredMethod.invoke(target, args);
    }

    /**
     * Also reaches private constructors through setAccessible.
     */
    public static Object newInstance(Class<?> cls, Class[] parameterTypes, Object[] args) throws Exception {
        Constructor<?> declaredConstructor = cls.getDeclaredConstructor(parameterTypes);
        declaredConstructor.setAccessible(true);
        return declaredConstructor.newInstance(args);
    }
}
