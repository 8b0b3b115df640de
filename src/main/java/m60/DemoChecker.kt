package m60

import s40.DeviceInfo

object DemoChecker {
    /**
     * True only for the demo package name; any lookup error counts as not demo.
     */
    fun isDemoApp(): Boolean {
        return try {
            val packageName: String = DeviceInfo.getPackageName() ?: ""
            packageName == "com.didiglobal.lolly.demo"
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
