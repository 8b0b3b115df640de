// Stand-in for the JVMTI APM SDK's runtime debug states, in the runtime's order (their ordinals go to native code).
package com.didi.tools.jvmti.enum_

enum class RuntimeDebugState {
    KNonJavaDebuggable,
    KJavaDebuggable,
    KJavaDebuggableAtInit
}
