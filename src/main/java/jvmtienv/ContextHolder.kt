package jvmtienv

import android.content.Context

/** Application context of the JVMTI tools. */
object ContextHolder {
    @Volatile
    var context: Context? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
