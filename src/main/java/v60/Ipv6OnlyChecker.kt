package v60

import android.net.LinkProperties
import com.peltelin.driver.util.IpUtils
import java.net.Inet6Address

internal object Ipv6OnlyChecker : LinkPropertiesCheck {
    override fun check(linkProperties: LinkProperties?): Boolean {
        // True only when at least one non-empty address exists and every such address is IPv6; any
        // IPv4 address returns false at once.
        if (linkProperties == null) return false

        var hasIpv6 = false

        val allAddresses = linkProperties.linkAddresses.map { it.address }
        for (ip in allAddresses) {
            // 跳过空字符串
            if (IpUtils.dataSource(ip)?.isNotEmpty() == true) {

                if (ip is Inet6Address) {
                    hasIpv6 = true
                } else {
                    return false
                }
            }
        }
        return hasIpv6
    }
}
