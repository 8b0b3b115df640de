package com.didi.tools.performance.hook.utils

import android.text.TextUtils
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.IToggle
import device.DeviceInfo

class HookToggles {

    companion object {

        private const val HOOK_IO_THREAD_COUNT_CHECK = "hook_io_thread_count_check"

        private const val HOOK_IO_THREAD_COUNT = "hook_io_thread_count"

        private const val BLACK_MODELS_KEY = "black_models"

        private const val WHITE_MODELS_KEY = "white_models"

        private const val THREAD_SUSPEND_ABORT_HOOK = "thread_suspend_abort_hook"

        @JvmStatic
        fun isIoThreadCountCheckEnabled(): Boolean {
            // With the toggle off (default false), the check is off on every device.
            val toggle: IToggle = Apollo.getToggle(HOOK_IO_THREAD_COUNT_CHECK, false)
            if (!toggle.isEnabled) {
                return false
            }
            val blackModels = toggle.experiment.getString(BLACK_MODELS_KEY, "")
            // An empty blacklist enables the check on all models.
            if (TextUtils.isEmpty(blackModels)) {
                return true
            }
            val deviceModel = DeviceInfo.getDeviceModel()
            // Entries are comma-separated, trimmed and matched exactly: "A, B" blocks models "A"
            // and "B", and blank entries are skipped.
            val current = blackModels.split(",")
            for (dvc in current) {
                val device = dvc.trim()
                if (TextUtils.isEmpty(device)) {
                    continue
                }
                if (TextUtils.equals(device, deviceModel)) {
                    return false
                }
            }

            return true
        }

        @JvmStatic
        fun isIoThreadCountEnabled(): Boolean {
            val toggle: IToggle = Apollo.getToggle(HOOK_IO_THREAD_COUNT, false)

            if (!toggle.isEnabled) {
                return false
            }

            // Whitelist logic, the reverse of the blacklist: empty means every model, otherwise
            // only listed models.
            val whiteModels = toggle.experiment.getString(WHITE_MODELS_KEY, "")

            if (TextUtils.isEmpty(whiteModels)) {
                return true
            }

            val deviceModel = DeviceInfo.getDeviceModel()

            for (dvc in whiteModels.split(",")) {
                val device = dvc.trim()
                if (TextUtils.isEmpty(device)) {
                    continue
                }

                if (TextUtils.equals(device, deviceModel)) {
                    return true
                }
            }
            // A non-empty whitelist that lacks this model disables the hook.
            return false
        }

        @JvmStatic
        fun isThreadSuspendAbortHookEnabled(): Boolean {
            val toggle: IToggle = Apollo.getToggle(THREAD_SUSPEND_ABORT_HOOK, false)
            if (!toggle.isEnabled) {
                return false
            }

            // Same blacklist rule as isIoThreadCountCheckEnabled, read from this toggle's own
            // experiment.
            val blackModels = toggle.experiment.getString(BLACK_MODELS_KEY, "")
            if (TextUtils.isEmpty(blackModels)) {
                return true
            }

            val deviceModel = DeviceInfo.getDeviceModel()
            for (dvc in blackModels.split(",")) {
                val device = dvc.trim()
                if (TextUtils.isEmpty(device)) {
                    continue
                }

                if (TextUtils.equals(device, deviceModel)) {
                    return false
                }
            }

            return true
        }
    }
}
