package i90

import android.app.Application
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.DriverInfo
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.PayConfigs
import w80.BrandConfig

/**
 * Registers the payment configuration with the business API.
 */
object PayInit {
    @JvmStatic
    fun init(app: Application) {
        // The anonymous config reads host and driver values on each call, so later changes in
        // HostConfig or DriverInfo take effect.
        BusinessApi.getInstance().setPayConfigs(object : PayConfigs.Config {
            override fun getPayHost(): String {

                return HostConfig.getInstance().getPayHost()
            }

            override fun getPayType(): Int {
                return 2
            }

            override fun getPayId(): String {
                // Builds the id from the current driver id at each call, e.g. driver "8812" gives
                // "101-8812-001"; a null id is formatted as "null".
                return String.format("101-%s-001", DriverInfo.getInstance().getDriverId())
            }


            override fun getAppId2(): String {
                return BrandConfig.getAppId2()
            }
        })
    }
}
