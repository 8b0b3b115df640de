package com.didi.sdk.foundation.push.didi.util

import com.didi.sdk.business.api.AppLog
import com.didi.sdk.business.api.ToggleWatcher
import com.didi.sdk.business.api.Toggles
import com.didichuxing.apollo.sdk.IToggle

import java.util.HashSet

import p30.DeviceInfo

object PushIdleActionApollo {
    private val TAG = "PushIdleActionApollo"
    private val DEFAULT_BACK_TIME_MS = 5000
    private val WHITE_ALL_DEFAULT = "all"
    private val whiteBrands = HashSet<String>()
    private val whiteModels = HashSet<String>()
    private var allowIdleAction: Boolean = false
    private var backTimeMs: Int = DEFAULT_BACK_TIME_MS

    init {
        // The callback re-applies the toggle whenever it changes. The current value is applied
        // once right away so the fields are filled before first use.
        val apolloToggle: Toggles.Toggle =
            ToggleWatcher.getInstance().getToggle("kfdriver_push_idle_action") { toggle ->
                applyToggle(toggle)
            }
        applyToggle(apolloToggle)
    }

    /**
     * 判断是否允许使用idle action
     */
    @JvmStatic
    fun isIdleActionAllowed(): Boolean {
        // The switch is checked first, so the device lists are ignored while it is off.
        if (!allowIdleAction) {
            AppLog.l().info(TAG, "push idle action not allow")
            return false;
        }
        // Both lists must match, each either by the "all" entry or by the exact device value. For
        // example, brands "all" with models "X1" allows only model X1 of any brand.
        val isMatchBrand = whiteBrands.contains(WHITE_ALL_DEFAULT)
                || whiteBrands.contains(DeviceInfo.brand())
        val isMatchModel = whiteModels.contains(WHITE_ALL_DEFAULT)
                || whiteModels.contains(DeviceInfo.model())
        AppLog.l().info(
            TAG,
            "isMatchBrand=$isMatchBrand isMatchModel=$isMatchModel,"
                    + " current device brand=${DeviceInfo.brand()},"
                    + " current device model=${DeviceInfo.model()}"
        )
        return isMatchBrand && isMatchModel
    }

    /**
     * 获取等待时间
     */
    @JvmStatic
    fun currentBackTimeMs(): Int {
        return backTimeMs
    }

    private fun applyToggle(toggle: IToggle) {
        allowIdleAction = toggle.allow()
        // Falls back to 5000 ms when the key is absent.
        backTimeMs = toggle.experiment.getInt("back_time_ms", 5000)
        whiteBrands.clear()
        val whiteBrandsStr = toggle.experiment.getString("white_brands", "")
        // Entries are not trimmed or lowercased, so "a, b" stores " b" and matching is exact and
        // case-sensitive. An empty config string splits to a single empty entry, never an empty
        // set.
        whiteBrandsStr.split(",").forEach {
            whiteBrands.add(it)
        }
        whiteModels.clear()
        val whiteModelsStr = toggle.experiment.getString("white_models", "")
        whiteModelsStr.split(",").forEach {
            whiteModels.add(it)
        }
        AppLog.l().info(
            TAG, "push idle action: allow=${allowIdleAction}, back_time_ms=${backTimeMs}, "
                    + "white_brands=${whiteBrandsStr}, white_models=${whiteModelsStr}"
        )
    }
}
