// Stand-in for the JVMTI APM SDK's JNI binding: the native calls into libjvmtiapm.so (bound only where it is loaded).
package com.didi.tools.jvmti

class NativeLib {
    external fun attachInit()

    external fun attachRelease()

    external fun getLoadedClasses(classNameList: MutableList<String>)

    external fun setJdwpAllow(allow: Boolean): Int

    external fun setJavaDebuggable(debuggable: Boolean, state: Int): Int

    external fun getStackTrace(thread: Thread, depth: Int): String
}
