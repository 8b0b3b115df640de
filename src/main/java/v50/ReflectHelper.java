package v50;

import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import z50.UpgradeLog;

public class ReflectHelper {
    public static final String TAG = "UpgradeSDK_ReflectHelper";

    /**
     * Returns null when no method is found, when invocation fails, or when the method itself
     * returns null or void; callers cannot tell these cases apart.
     */
    public static Object invokeMethod(Object object, String methodName, Class[] parameterTypes, Object[] parameters) {
        if (object != null && !TextUtils.isEmpty(methodName)) {
            Method method = null;
            Class clazz = object.getClass();
            int checks = 0;

            // 沿父类向上查找，最多查找4层
            do {
                // Searches at most four classes, starting with the runtime class. Methods declared
                // only on Object are never found.
                if (clazz == Object.class || checks > 3) {
                    break;
                }

                checks++;

                try {
                    // getDeclaredMethod sees private members but not inherited ones, which is why
                    // the search climbs the superclasses itself.
                    method = clazz.getDeclaredMethod(methodName, parameterTypes);
                    break;
                } catch (NoSuchMethodException e) {
                    UpgradeLog.e(TAG, "invokeMethod NoSuchMethodException  " + methodName + "  " + e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    UpgradeLog.e(TAG, "invokeMethod Exception " + methodName + "  " + e.getMessage());
                }

                clazz = clazz.getSuperclass();
            } while (clazz != Object.class);

            if (method != null) {
                try {
                    method.setAccessible(true);
                    return method.invoke(object, parameters);
                } catch (Exception e) {
                    e.printStackTrace();
                    UpgradeLog.e(TAG, "invokeMethod invoke " + methodName + "  " + e.getMessage());
                }
            }

            return null;
        } else {
            return null;
        }
    }


    /**
     * Returns null on any failure, such as a missing class, no matching constructor, or the
     * constructor throwing.
     */
    public static Object newInstance(String className, Class[] intArgsClass, Object[] intArgs) {
        Object result = null;
        try {
            Class cls = Class.forName(className);
            Constructor cstr = cls.getDeclaredConstructor(intArgsClass);
            cstr.setAccessible(true);
            result = cstr.newInstance(intArgs);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 反射调用静态方法
     */
    public static Object invokeStaticMethod(Class<?> clz, String methodName, Class[] parameterTypes, Object[] parameters) {
        Method method = null;
        Object result = null;
        if (clz != null) {
            try {
                // getMethod finds only public methods, inherited ones included. The null receiver
                // below means the method must be static.
                method = clz.getMethod(methodName, parameterTypes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (method != null) {
            method.setAccessible(true);

            try {
                result = method.invoke((Object) null, parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
