package sdk

import com.didichuxing.apollo.sdk.Apollo
import org.json.JSONObject

object ApolloConfig {

    /** 获取整个开关的参数对象 */
    fun getParams(apolloKey: String?): JSONObject? {
        val tree = Apollo.getToggle(apolloKey)
        val experiment = tree.getExperiment()
        // With no experiment this returns an empty object, not null; null comes only when the
        // experiment has no "params" object.
        return if (experiment == null) JSONObject() else experiment.toJsonObject().optJSONObject(
            "params"
        )
    }

    /** 获取某个单独参数 */
    fun <T : Any> getParam(switchKey: String, key: String, defaultValue: T): T {
        val tree = Apollo.getToggle(switchKey)
        // Without an experiment the caller's default comes back unchanged.
        val params = tree.getExperiment() ?: return defaultValue
        return params.getParam(key, defaultValue)
    }

    /** 开关是否打开 */
    fun isSwitchOn(switchKey: String): Boolean {
        return Apollo.getToggle(switchKey).allow()
    }
}
