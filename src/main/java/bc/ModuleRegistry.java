package bc;

import com.didi.onehybrid.FusionEngine;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The bridge's namespaces: each exported module (registered here or exported to the engine) with
 * its {@link JsMethod} methods, and the native callbacks that wait for a page's answer.
 */
public final class ModuleRegistry {

    private static final Map<String, ExportMethodRegistry> NAMESPACES = new ConcurrentHashMap<>();
    private static final Map<String, CallbackFunction> CALLBACKS = new ConcurrentHashMap<>();

    private ModuleRegistry() {
    }

    public static void register(String namespace, Class<?> targetClass) {
        NAMESPACES.put(namespace, new ExportMethodRegistry(namespace, Collections.singleton(targetClass)));
    }

    /** The registered namespaces and, for the engine's exported modules not registered yet, theirs. */
    public static Map<String, ExportMethodRegistry> getNamespaces() {
        for (Map.Entry<String, Class<?>> module : FusionEngine.exportModules().entrySet()) {
            if (!NAMESPACES.containsKey(module.getKey())) {
                register(module.getKey(), module.getValue());
            }
        }
        return NAMESPACES;
    }

    /** {namespace: [method names]} of every namespace. */
    public static JSONArray getExportModules() {
        JSONArray modules = new JSONArray();
        for (Map.Entry<String, ExportMethodRegistry> namespace : getNamespaces().entrySet()) {
            modules.put(new JSONObject(Collections.singletonMap(namespace.getKey(),
                    namespace.getValue().getExportMethodNames())));
        }
        return modules;
    }

    /** The class and method a page's call names, or null when the namespace is unknown. */
    public static Pair<Class, Method> find(String namespace, String method) {
        ExportMethodRegistry registry = getNamespaces().get(namespace);
        if (registry == null) {
            return null;
        }
        if (registry.findEntry(method) == null) {
            registry.scanMethods();
        }
        kotlin.Pair<Class<?>, Method> entry = registry.findEntry(method);
        return new Pair<>(entry == null ? null : entry.getFirst(), entry == null ? null : entry.getSecond());
    }

    public static Map<String, CallbackFunction> getCallbacks() {
        return CALLBACKS;
    }
}
