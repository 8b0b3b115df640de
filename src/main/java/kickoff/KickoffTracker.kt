package kickoff

import com.didi.sdk.business.api.BusinessTrackerHub
import kotlin.jvm.JvmStatic

/**
 * 司机点火的埋点
 */
class KickoffTracker {

    companion object {

        /**
         * 司机点火
         */
        @JvmStatic
        fun reportKickoff(scene: Int, params: String? = null) {
            // A null params value is still put into the map under its key.
            val map = hashMapOf("scene" to scene, "params" to params)
            // Scene and params are sent under one event name, so scenes are told apart only by the
            // scene value.
            BusinessTrackerHub.instance().track("tech_kickoff_report", map)
        }

        /**
         * 司机点火完成登陆
         */
        @JvmStatic
        fun reportLogin() {
            // Sent with no parameters.
            BusinessTrackerHub.instance().track("hh_driver_login_en")
        }
    }
}
