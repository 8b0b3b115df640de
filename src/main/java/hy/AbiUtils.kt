package hy

import android.content.Context
import android.os.Build
import android.text.TextUtils
import dy.AbiConfig
import s40.getDeviceModelFor

/**
 * 是否可用  return  true 是 false 否
 * */
fun isAbiEnabledForDevice(minSdk: Int, maxSdk: Int, requireAbi: String,context: Context): Boolean {
    // All three checks must pass: SDK range and ABI, AbiConfig enabled, device model not blocked.
    if (isAbiSupportedForSdk(minSdk, maxSdk, requireAbi)) {
        if (AbiConfig.isEnabled()) {
            val configDeviceCode = AbiConfig.getBlockedDeviceCodes()
            if(!configDeviceCode.contains(getDeviceModelFor(context))){
                return true
            }
        }
    }
    return false
}

fun getSupportedAbis(): Array<String> {
    val abisList: Array<String>
    // Prefers the full SUPPORTED_ABIS list and falls back to the CPU_ABI fields only when it is
    // empty.
    if (Build.SUPPORTED_ABIS.size != 0) {
        abisList = Build.SUPPORTED_ABIS
    } else if (!TextUtils.isEmpty(Build.CPU_ABI2)) {
        abisList = arrayOf(Build.CPU_ABI, Build.CPU_ABI2)
    } else {
        abisList = arrayOf(Build.CPU_ABI)
    }
    return abisList
}

fun isAbiSupportedForSdk(minSdk: Int, maxSdk: Int, requireAbi: String): Boolean {
    val currentSdk = Build.VERSION.SDK_INT
    // Both bounds are inclusive, so minSdk equal to maxSdk matches exactly one SDK level.
    return if (minSdk <= currentSdk && maxSdk >= currentSdk) {
        val supportAbis = getSupportedAbis()
        supportAbis.contains(requireAbi)
    } else {
        false
    }
}
