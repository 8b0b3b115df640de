package com.didiglobal.lolly

import okhttp3.OkHttpClient

/**
 * HTTP-DNS settings: the resolver URL (read at each query, so a host setting change applies), the uid sent with each query, the client that sends them, the
 * Apollo toggle that switches the service and the hosts to keep resolved.
 */
class HttpDnsSettings(
    private val baseUrlSource: () -> String,
    private val dataSource: String,
    private val httpClient: OkHttpClient,
    private val apolloName: String,
    private val hosts: List<String>
) {
    fun baseUrl(): String = baseUrlSource()
    fun dataSource(): String = dataSource
    fun httpClient(): OkHttpClient = httpClient
    fun apolloName(): String = apolloName
    fun hosts(): List<String> = hosts
}
