package v60

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener
import com.peltelin.driver.util.IpUtils
import java.net.Inet6Address
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicBoolean

@RequiresApi(Build.VERSION_CODES.M)
internal object ApolloIpMapper {
    private val inited = AtomicBoolean(false)

    @Volatile
    internal var result: RequestOptions2 = RequestOptions2.createDefault()

    private val localList = ThreadLocal<MutableList<String>>()
    private val localResult = ThreadLocal<RequestOptions2>()

    fun collectInfo(): List<String> {
        return if (ApolloSwitch.isEnabled()) {
            val resultInfo = localResult.get()?.resultInfo() ?: "no"
            val urlSwitch = localResult.get()?.urlSwitch() ?: "no"
            val iplist = localList.get()?.toString() ?: "[]"
            // Reading consumes the per-thread records; a second call on the same thread returns
            // "no", "no", "[]".
            localList.remove()
            localResult.remove()
            listOf(resultInfo, urlSwitch, iplist)
        } else {
            listOf("", "", "")
        }
    }

    fun mapAddresses(ipAddresses: List<InetAddress>): List<InetAddress> {
        // Per-thread records are cleared first so collectInfo reports only this call's mappings.
        localList.remove()
        localResult.remove()
        return ipAddresses.map { address -> mapAddress(address) }
    }


    internal fun reset() {
        result = RequestOptions2.createDefault()
    }

    // Embeds an IPv4 address as hex groups after the configured IPv6 prefix
    private fun mapAddress(address: InetAddress): InetAddress {
        // IPv6 addresses and the disabled switch pass through unchanged.
        if (ApolloSwitch.isEnabled() && address !is Inet6Address) {
            try {
                if (result.isEnabled() && result.prefix().isNotEmpty()) {
                    val ip = IpUtils.dataSource(address)
                    val split = ip?.split(".")
                    if (split != null && split.size == 4) {
                        val sb = StringBuilder()
                        sb.append(result.prefix())
                        for (i in split.indices) {
                            val toHexString = Integer.parseInt(split[i]).toString(16)
                            // Each octet is padded to two hex digits so a pair of octets forms one
                            // full 16-bit group.
                            if (toHexString.length == 1) {
                                sb.append("0")
                            }
                            sb.append(toHexString)
                            if (i != split.size - 1 && i % 2 == 1) {
                                sb.append(":")
                            }
                        }
                        val newAddress = InetAddress.getByName(sb.toString())
                        if (localList.get() == null) {
                            localList.set(ArrayList())
                        }
                        localList.get()!!.add(IpUtils.dataSource(newAddress)!!)
                        // Only the first snapshot of result on this thread is kept, even if result
                        // is replaced later.
                        if (localResult.get() == null) {
                            localResult.set(result)
                        }
                        return newAddress
                    }
                }
                return address
            } catch (t: Throwable) {
                result.recordError("map error:" + t.message)
                if (localResult.get() == null) {
                    localResult.set(result)
                }
                return address
            }
        }
        return address
    }

    fun initApollo(context: Context, apolloName: String) {
        // Registration happens once per process even if called from several places.
        if (inited.compareAndSet(false, true)) {
            Apollo.addCacheLoadedListener(object : OnCacheLoadedListener {
                override fun onCacheLoaded() {
                    // The listener unregisters itself so the config load runs a single time.
                    Apollo.removeCacheLoadedListener(this)
                    ApolloSwitch.loadConfig(apolloName)
                    if (ApolloSwitch.isEnabled()) {
                        ApolloInitializer.start(context)
                    }
                }
            })
        }
    }
}
