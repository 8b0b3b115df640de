package m60

import com.didiglobal.lolly.HttpDnsManager
import com.didiglobal.lolly.data.DnsRecord
import com.didiglobal.lolly.data.DnsResponse

import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

import java.io.IOException

import kotlin.jvm.JvmStatic

object HttpSender {
    const val tag = "HttpSender"

    @JvmStatic
    fun queryHosts(list: Set<String>, dnsCallback: (List<DnsRecord>) -> Unit) {
        // An empty host set skips the request and answers at once with an empty list.
        if (list.isEmpty()) {
            dnsCallback(arrayListOf())
            return
        }

        val url = StringBuilder().append(HttpDnsManager.config!!.baseUrl())
            .append("?v=1.0.0")
            .append("&ipv6=1")
            .append("&uid=${HttpDnsManager.config!!.dataSource().takeIf { it.isNotEmpty() }}")
            .toString()

        val hostsStr = StringBuilder()
        // Hosts are sent as one space-separated string, e.g. {a, b} becomes "a b".
        list.forEachIndexed { index, s -> if (index != 0) hostsStr.append(" ").append(s) else hostsStr.append(s) }

        val formBody: FormBody = FormBody.Builder()
            .add("hosts", hostsStr.toString())
            .build()
        // FORCE_NETWORK bypasses any HTTP cache, so every lookup reaches the DNS service.
        val request =
            Request.Builder().url(url).post(formBody)
                .cacheControl(CacheControl.FORCE_NETWORK).build()
        HttpDnsManager.config!!.httpClient().newCall(request)
            .enqueue(object : Callback {
                // Every failure path reports an empty list, so the callback runs exactly once per
                // call, on the HTTP client's callback thread.
                override fun onFailure(call: Call, e: IOException) {
                    NetLogger.logError(tag, "onFailure", e)
                    dnsCallback(arrayListOf())
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        if (response.code() == 200) {
                            val response2 =
                                JsonUtils.gson.fromJson(response.body()?.string(), DnsResponse::class.java)
                            // Records with an empty host or a ttl of zero or less are dropped
                            // before use.
                            val records = response2.records()?.run {
                                filter { it.host.isNotEmpty() && it.ttl > 0 }
                            }
                            // Results are delivered only when the service code is 0 and at least
                            // one record survives filtering.
                            if (response2.code == 0 && !records.isNullOrEmpty()) {
                                records.forEach {
                                    if (it.ips.isNullOrEmpty()) {
                                        // gson解析可能会解析成null，这里需要适配
                                        it.ips = arrayListOf()
                                    }
                                }
                                dnsCallback(records)
                            } else {
                                dnsCallback(arrayListOf())
                            }
                        } else {
                            dnsCallback(arrayListOf())
                        }
                    } catch (e: Exception) {
                        NetLogger.logError(tag, "onResponse error", e)
                        dnsCallback(arrayListOf())
                    }
                }
            })
    }
}
