package d1;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.didi.drouter.store.IRouterProxy;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import spi.ServiceLoader;

/**
 * Finds the implementations of a function interface registered in META-INF/services (see
 * spi.ServiceLoader) and makes instances of them. A tag keeps the classes whose registering
 * annotation has that alias; a path those with that path; a priority those whose annotation
 * priority is at least that. Classes are ordered by annotation priority, highest first.
 */
public class RouterCore<T> {

    public final Class<T> funcClz;
    public String tag;
    public String path;
    public int priority = Integer.MIN_VALUE;
    public Object extra;
    /** Instances added with addParam; they come first in list(). */
    public final List<T> params = new ArrayList<>();
    /** Instances made while bound to a lifecycle; dropped when it is destroyed. */
    public final List<T> bound = new ArrayList<>();
    public LifecycleOwner owner;

    public RouterCore(Class<T> funcClz) {
        this.funcClz = funcClz;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void addParam(T param) {
        params.add(param);
    }

    public void bindLifecycle(LifecycleOwner owner) {
        this.owner = owner;
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner source) {
                bound.clear();
            }
        });
    }

    @NonNull
    public List<Class<? extends T>> getTargetClasses() {
        List<Class<? extends T>> ret = new ArrayList<>();
        for (Class<? extends T> cls : ServiceLoader.load(funcClz).classes()) {
            if (tag != null && !tag.equals(ServiceLoader.aliasOf(cls))) {
                continue;
            }
            if (path != null && !path.equals(attr(cls, "path", ""))) {
                continue;
            }
            if (priorityOf(cls) < priority) {
                continue;
            }
            ret.add(cls);
        }
        // stable sort: equal priorities keep the services file order
        Collections.sort(ret, (a, b) -> Integer.compare(priorityOf(b), priorityOf(a)));
        return ret;
    }

    public Class<? extends T> getTargetClass() {
        List<Class<? extends T>> classes = getTargetClasses();
        return classes.isEmpty() ? null : classes.get(0);
    }

    /**
     * An instance of the best matching class, or null when none matches or none takes the
     * arguments.
     */
    public T create(Object... args) {
        Class<? extends T> cls = getTargetClass();
        return cls == null ? null : track(funcClz.cast(getProxy(cls).newInstance(args)));
    }

    /**
     * The added instances, then one instance of each matching class that takes the arguments.
     */
    @NonNull
    public List<T> list(Object... args) {
        List<T> ret = new ArrayList<>(params);
        for (Class<? extends T> cls : getTargetClasses()) {
            Object instance = getProxy(cls).newInstance(args);
            if (instance != null) {
                ret.add(track(funcClz.cast(instance)));
            }
        }
        return ret;
    }

    public IRouterProxy getProxy(Class<?> cls) {
        return args -> {
            Object[] a = args == null ? new Object[0] : args;
            for (Constructor<?> c : cls.getDeclaredConstructors()) {
                if (accepts(c.getParameterTypes(), a)) {
                    try {
                        c.setAccessible(true);
                        return c.newInstance(a);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot create " + cls.getName(), e);
                    }
                }
            }
            return null;
        };
    }

    public T track(T instance) {
        if (owner != null && instance != null) {
            bound.add(instance);
        }
        return instance;
    }

    public static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i].isPrimitive() ? box(types[i]) : types[i];
            if (args[i] != null && !t.isInstance(args[i])) {
                return false;
            }
            if (args[i] == null && types[i].isPrimitive()) {
                return false;
            }
        }
        return true;
    }

    public static Class<?> box(Class<?> p) {
        if (p == int.class) return Integer.class;
        if (p == long.class) return Long.class;
        if (p == boolean.class) return Boolean.class;
        if (p == double.class) return Double.class;
        if (p == float.class) return Float.class;
        if (p == short.class) return Short.class;
        if (p == byte.class) return Byte.class;
        return Character.class;
    }

    public static int priorityOf(Class<?> cls) {
        Object p = attr(cls, "priority", 0);
        return p instanceof Integer ? (Integer) p : 0;
    }

    /** The named attribute of the class's registering annotation, or the fallback. */
    public static Object attr(Class<?> cls, String name, Object fallback) {
        for (Annotation annotation : cls.getAnnotations()) {
            try {
                Method m = annotation.annotationType().getMethod(name);
                return m.invoke(annotation);
            } catch (NoSuchMethodException e) {
                // not this annotation
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return fallback;
    }
}
