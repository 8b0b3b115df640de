package dy

import android.text.TextUtils
import com.didichuxing.apollo.sdk.Apollo

/**
 * Remote switch for running on-device (AOE) models: the toggle "aoe_abi_config" (off when unset)
 * and its "black_models" param, the comma-separated device models that may not run them.
 */
object AbiConfig {

    private const val TOGGLE = "aoe_abi_config"
    private const val BLACK_MODELS_KEY = "black_models"

    @JvmStatic
    fun isEnabled(): Boolean = Apollo.getToggle(TOGGLE, false).isEnabled

    /** Entries trimmed, blank ones skipped; empty when the toggle or its param is unset. */
    @JvmStatic
    fun getBlockedDeviceCodes(): List<String> {
        val toggle = Apollo.getToggle(TOGGLE, false)
        if (!toggle.isEnabled) {
            return emptyList()
        }
        val models = toggle.experiment.getString(BLACK_MODELS_KEY, "")
        if (TextUtils.isEmpty(models)) {
            return emptyList()
        }
        return models.split(",").map { it.trim() }.filter { it.isNotEmpty() }
    }
}
