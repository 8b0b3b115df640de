package bc

import java.lang.reflect.Method
import org.json.JSONArray

class ExportMethodRegistry(val ExportModuleName: String, private val clzSet: Set<Class<*>>) {

    /**
     * Keyed by exported name; when two methods list the same name, the one scanned last replaces
     * the earlier entry.
     */
    private val mClzMethods = mutableMapOf<String, Pair<Class<*>, Method>>()

    fun getExportMethodNames(): JSONArray {
        val temp = JSONArray()
        // Scans lazily on first call, and again on any call while nothing has been registered.
        if (mClzMethods.isEmpty()) {
            scanMethods()
        }
        mClzMethods.keys.forEach {
            temp.put(it)
        }
        return temp
    }

    /**
     * Returns null until scanMethods has run, even for names that would be found.
     */
    fun findClass(methodName: String): Class<*>? {
        return mClzMethods[methodName]?.first
    }

    // Maps every name listed in an ExportMethod annotation to its declaring class and method.
    fun scanMethods() {
        // Only public methods, including inherited ones, are visited, since Class.methods returns
        // public members.
        clzSet.forEach { classEntry ->
            classEntry.methods.forEach { method ->
                method.getAnnotation(JsMethod::class.java)?.let {
                    it.value.forEach { methodName ->
                        mClzMethods[methodName] = Pair(classEntry, method)
                    }
                }
            }
        }
    }

    fun findEntry(methodName: String): Pair<Class<*>, Method>? {
        return mClzMethods[methodName]
    }

    fun findMethod(methodName: String): Method? {
        return mClzMethods[methodName]?.second
    }
}
