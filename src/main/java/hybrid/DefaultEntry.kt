package hybrid

import api.Entry
import kotlin.jvm.JvmStatic

class DefaultEntry private constructor() : Entry {
    companion object {
        /**
         * JvmStatic lets Java callers use DefaultEntry.getINSTANCE() instead of going through
         * Companion.
         */
        @JvmStatic
        val INSTANCE: DefaultEntry = DefaultEntry()
    }
}
