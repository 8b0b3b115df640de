package sdk

import com.didichuxing.omega.sdk.Omega

/**
 * 直接调 Omega 原生 API
 */
object OmegaTracker {

    /**
     * Passes the event id and map through unchanged, with no common fields added.
     */
    fun track(eventId: String?, mapTracks: Map<String, Any>) {
        Omega.trackEvent(eventId, mapTracks)
    }
}
