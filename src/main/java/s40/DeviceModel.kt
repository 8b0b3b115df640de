@file:JvmName("DeviceModel")

package s40

import android.content.Context

/** The device model that device rules match against (Build.MODEL, "" when unknown). */
fun getDeviceModelFor(context: Context): String = DeviceUtils.getDeviceModelFor(context)
