package com.didiglobal.lolly

import android.content.Context
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.foundation.net.NetRequestManager
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** Start-up of HTTP-DNS: the resolver at the app's HD host, switched by the Apollo toggle "httpdns_android_driver". */
object LollyInitializer {
    const val APOLLO_NAME = "httpdns_android_driver"
    const val DNS_PATH = "/d"

    @JvmStatic
    fun init(context: Context, uid: String, hosts: List<String>) {
        val client = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build()
        HttpDnsManager.init(context, HttpDnsSettings({ resolverUrl() }, uid, client, APOLLO_NAME, hosts))
    }

    /** The HD host of the host config, with the resolver path. */
    @JvmStatic
    fun resolverUrl(): String = NetRequestManager.buildUrl(HostConfig.getInstance().hdHost).trimEnd('/') + DNS_PATH
}
