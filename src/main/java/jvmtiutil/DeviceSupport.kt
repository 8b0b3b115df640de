package jvmtiutil

import android.content.Context
import android.os.Build
import java.io.File

/** Whether this device can run the JVMTI agent: API level in range, the ABI supported and the agent library shipped. */
object DeviceSupport {
    const val LIB_FILE = "libjvmtiapm.so"

    @JvmStatic
    fun isSupported(minSdk: Int, maxSdk: Int, abi: String, context: Context): Boolean {
        val sdk = Build.VERSION.SDK_INT
        if (sdk < minSdk || sdk > maxSdk) {
            return false
        }
        if (!Build.SUPPORTED_ABIS.contains(abi)) {
            return false
        }
        val libDir = context.applicationInfo?.nativeLibraryDir ?: return false
        return File(libDir, LIB_FILE).isFile
    }
}
