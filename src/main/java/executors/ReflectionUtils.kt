package executors

fun getFieldSafe(obj: Any, fieldName: String, isPrivate: Boolean = false): Any? {
    return try {
        // Only fields declared on the runtime class itself are found; inherited ones throw and
        // give null.
        val field = obj.javaClass.getDeclaredField(fieldName)
        if (isPrivate) {
            field.isAccessible = true
        }
        field[obj]
    } catch (e: Exception) {
        Logger.error("getFieldSafe error on $obj $fieldName")
        // The caller cannot tell this apart from a field that holds null.
        null
    }
}
