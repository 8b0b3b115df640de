package cq

import com.didi.sdk.business.api.BusinessTrackerHub
import com.didichuxing.apollo.sdk.log.ApolloErrorLog
import com.didichuxing.apollo.sdk.log.ApolloLog

/**
 * Forwards Apollo SDK log records to the business tracker under the event names "apollo_log" and
 * "apollo_error".
 */
class ApolloLogReporter {
    companion object {
        @JvmStatic
        fun reportLog(log: ApolloLog) {
            val properties = HashMap<String, Any>()
            val set = log.entrySet()
            // A null or empty entry set still sends an "apollo_log" event, just with no
            // properties.
            if (set != null && !set.isEmpty()) {
                for (entry in set) {
                    val key = entry.key
                    val value = entry.value
                    properties[key] = value
                }
            }
            BusinessTrackerHub.getInstance().trackEvent("apollo_log", "", properties)
        }

        @JvmStatic
        fun reportError(log: ApolloErrorLog) {
            val messageKey = log.key()
            val messageValue = log.value()
            // An error with a null key or value is dropped without sending any event.
            if (messageKey == null || messageValue == null) {
                return
            }
            val properties = HashMap<String, Any>()
            properties[messageKey] = messageValue
            BusinessTrackerHub.getInstance().trackEvent("apollo_error", "", properties)
        }
    }
}
