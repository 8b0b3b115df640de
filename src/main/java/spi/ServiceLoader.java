package spi;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds the registered implementations of a service. They are listed in the class path resources
 * META-INF/services/&lt;service binary name&gt;, one class name a line ('#' starts a comment), in the
 * order the classes are returned. A listed class that is not on the class path is skipped with a
 * log line. Every iteration makes new instances through the no-argument constructor.
 */
public class ServiceLoader<S> implements Iterable<S> {

    public static final String TAG = "ServiceLoader";

    public static final String SERVICES_DIR = "META-INF/services/";

    public final Class<S> service;

    /**
     * When not null, only classes whose registering annotation has this alias are returned.
     */
    public final String alias;

    public ServiceLoader(Class<S> service, String alias) {
        this.service = service;
        this.alias = alias;
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return new ServiceLoader<>(service, null);
    }

    /**
     * A new instance of the first registered class, or null when there is none.
     */
    public S get() {
        List<Class<? extends S>> classes = classes();
        return classes.isEmpty() ? null : newInstance(classes.get(0));
    }

    @Override
    public Iterator<S> iterator() {
        List<S> instances = new ArrayList<>();
        for (Class<? extends S> cls : classes()) {
            instances.add(newInstance(cls));
        }
        return instances.iterator();
    }

    /**
     * The listed classes that are on the class path (and carry the alias, if one is asked for).
     */
    public List<Class<? extends S>> classes() {
        ClassLoader loader = ServiceLoader.class.getClassLoader();
        List<Class<? extends S>> ret = new ArrayList<>();
        for (String name : names(loader, service)) {
            Class<?> cls;
            try {
                cls = Class.forName(name, false, loader);
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                Log.w(TAG, "skipped " + name + " for " + service.getName() + ": not on the class path (" + e + ")");
                continue;
            }
            if (alias == null || alias.equals(aliasOf(cls))) {
                ret.add(cls.asSubclass(service));
            }
        }
        return ret;
    }

    /**
     * The class names listed for the service in every META-INF/services resource, first listing
     * first, each once.
     */
    public static List<String> names(ClassLoader loader, Class<?> service) {
        Set<String> names = new LinkedHashSet<>();
        try {
            Enumeration<URL> urls = loader.getResources(SERVICES_DIR + service.getName());
            while (urls.hasMoreElements()) {
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        int comment = line.indexOf('#');
                        String name = (comment >= 0 ? line.substring(0, comment) : line).trim();
                        if (!name.isEmpty()) {
                            names.add(name);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read services of " + service.getName(), e);
        }
        return new ArrayList<>(names);
    }

    /**
     * The alias attribute of the class's registering annotation (any annotation with a String
     * alias()), or "" when it has none.
     */
    public static String aliasOf(Class<?> cls) {
        for (Annotation annotation : cls.getAnnotations()) {
            try {
                Method method = annotation.annotationType().getMethod("alias");
                if (method.getReturnType() == String.class) {
                    return (String) method.invoke(annotation);
                }
            } catch (NoSuchMethodException e) {
                // not a registering annotation with an alias
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return "";
    }

    public static <T> T newInstance(Class<T> cls) {
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        }
    }
}
