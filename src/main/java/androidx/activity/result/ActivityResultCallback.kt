package androidx.activity.result

/**
 * Receives the output of a finished activity result request; a fun interface so a lambda can be
 * passed.
 */
fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}
