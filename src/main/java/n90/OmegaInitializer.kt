package n90

import android.app.Application
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.BusinessTrackerHub
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.OmegaConfig

/**
 * Sets up the shared tracker and then adds one common parameter; call once at application start,
 * before any event is tracked.
 */
object OmegaInitializer {

    private const val OMEGA_VIRTUAL_PACKAGE_NAME = "com.example.driver.fictitious"

    @JvmStatic
    fun initialize(app: Application) {
        BusinessTrackerHub.getInstance().setup(
            OmegaConfig.Builder()
                .context(app)
                .masHost(HostConfig.getInstance().getMasHost())
                .omegaHost(HostConfig.getInstance().getOmegaHost())
                .appInfoProvider(object : OmegaConfig.AppInfoProvider {
                    override fun packageName(): String =
                        AppInfo.getInstance().packageName

                    // Reports a fixed virtual package name rather than the real one, which comes
                    // from packageName().
                    override fun virtualPackageName(): String =
                        OMEGA_VIRTUAL_PACKAGE_NAME

                    override fun companyId(): String =
                        AppInfo.getInstance().companyId

                    // The channel is always reported as an empty string.
                    override fun channel(): String = ""
                })
                .build()
        )
        // Runs after setup so every later event carries source_type 2.
        BusinessTrackerHub.getInstance().putCommonParam("source_type", 2)
    }
}
