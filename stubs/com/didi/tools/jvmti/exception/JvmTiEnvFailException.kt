// Stand-in for the JVMTI APM SDK's failure: a native call into the JVMTI environment gave an unexpected result.
package com.didi.tools.jvmti.exception

class JvmTiEnvFailException(
    message: String,
    cause: Throwable?,
    val flags: Int,
    val marker: String
) : Exception(message, cause)
