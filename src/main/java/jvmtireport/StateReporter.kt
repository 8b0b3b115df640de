package jvmtireport

import com.didichuxing.omega.sdk.Omega

/** Reports the JVMTI state as an Omega event. */
object StateReporter {
    const val EVENT_ID = "tech_jvmti_state"

    @JvmStatic
    fun report(params: Map<String, String>) {
        Omega.trackEvent(EVENT_ID, params)
    }
}
