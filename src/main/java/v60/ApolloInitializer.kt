package v60

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import androidx.annotation.RequiresApi

/** Turns the address mapping on when the active link is IPv6-only (options from ApolloSwitch), off otherwise. */
@RequiresApi(Build.VERSION_CODES.M)
internal object ApolloInitializer {
    fun start(context: Context) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val link = cm?.activeNetwork?.let { cm.getLinkProperties(it) }
        ApolloIpMapper.result = if (Ipv6OnlyChecker.check(link)) {
            RequestOptions2(true, ApolloSwitch.prefix(), ApolloSwitch.name())
        } else {
            RequestOptions2.createDefault()
        }
    }
}
