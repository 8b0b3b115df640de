package com.didiglobal.lolly

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener
import com.didiglobal.lolly.data.DnsRecord
import java.net.InetAddress
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import util.IpChecker
import util.Logger

object HttpDnsManager {
    internal var config: HttpDnsSettings? = null
    internal var state: DnsApolloInfo? = null
    var initTime: Long = 0
    var dnsError: Boolean = false
    val dnsInited = java.util.concurrent.atomic.AtomicBoolean()
    var dnsEnable = java.util.concurrent.atomic.AtomicBoolean(true)
        private set


    private fun applyApolloInfo(context: Context, config: HttpDnsSettings) {
        if (dnsError) {
            return
        }
        val info = DnsApolloInfo.parse(config)
        Logger.info("manager", "dns apollo info $info")

        // The enable flag is updated before the disabled check, so a config that turns DNS off
        // takes effect even after the first run.
        this.dnsEnable.set(info.dnsEnabled)
        if (!this.dnsEnable.get()) {
            Logger.debug("manager", "dnsEnable=false")
            return
        }

        val old = HttpDnsManager.state
        val firstRun = old == null
        // A config equal to the stored one is skipped, so the preload and first-run setup below
        // only run again when something changed.
        if (!firstRun && DnsApolloInfo.isSameConfig(old!!, info)) {
            Logger.info("manager", "dns apollo info set fail: same to old")
            return
        }
        HttpDnsManager.state = info
        Logger.info("manager", "dns apollo info set succeed firstRun=$firstRun")

        //更新配置
        BufferQuery.preload(info.preloadHosts, info.preloadTtl)

        // Only the first accepted config does the one-time setup: IpChecker, disk cache load, the
        // core host loop after 10 * 1000 ms (10 s) and the fetch of all hosts.
        if (firstRun) {
            //第一次恢复配置做初始化

            //启动时初始化IpChecker
            IpChecker.prepare(context)

            //从硬盘加载缓存数据
            CacheManager.load(context)


            //后台加载核心域名
            Handler(Looper.getMainLooper()).postDelayed({
                startCoreHostLoop()
            }, 10 * 1000)

            BufferQuery.fetch(info.allHosts.toMutableList(), true)
        }
    }

    internal fun init(context: Context, config: HttpDnsSettings) {
        // Only the first call initialises and registers listeners; later calls skip straight to
        // TestUtil.check().
        if (this.dnsInited.compareAndSet(false, true)) {
            HttpDnsManager.initTime = System.currentTimeMillis()
            HttpDnsManager.config = config

            // The same guarded block serves the first call and both Apollo callbacks, so an
            // exception in any of them is handled by runSafely rather than escaping.
            val block = { runSafely { applyApolloInfo(context, config) }; Unit }
            block()

            Apollo.addCacheLoadedListener(object: OnCacheLoadedListener {
                override fun onCacheLoaded() {
                    Logger.info("manager", "Apollo changed--cache")
                    block()
                }
            })
            Apollo.addToggleStateChangeListener(object: OnToggleStateChangeListener {
                override fun onStateChanged() {
                    Logger.info("manager", "Apollo changed--toggle")
                    block()
                }
            })
        }
        TestUtil.check()
    }

    fun resolve(req: DnsRequest) {
        val host = req.host
        try {
            if (host.isEmpty()) {
                req.code = Code.HostIsEmpty
            } else if (IpChecker.isIpv4(host)) {
                req.code = Code.HostIsIpv4
            } else if (IpChecker.isIpv6(host)) {
                req.code = Code.HostLikeIpv6
            }
            // An empty host or an IP literal is given its code above; shouldLookup() decides
            // whether the cache is consulted at all.
            if (!req.shouldLookup()) {
                return
            }
            val record = CacheManager.lookup(host)
            if (record == null) {
                req.code = Code.NoDnsRecord
            } else {
                if (checkIps(record, req)) {
                    req.code = Code.IpsIsEmpty
                } else {
                    // A record that is not soft-expired returns before the release at the end of
                    // the method.
                    if (!record.isSoftExpired) {
                        req.tag = "!SoftExpired"
                        return
                    } else if (!record.isExpired) {
                        req.tag = "!Expired"
                    } else if (record.needForceAbandon) {
                        req.code = Code.NeedForceAbandon
                    } else if (state!!.extendTtl) {
                        req.tag = "extendTTL"
                    } else {
                        req.code = Code.NotExtendTTL
                    }
                }
            }
        } catch (e: Throwable) {
            try {
                req.code = Code.ThrowError
            } catch (e1: Throwable) {
                BufferQuery.release(host)
                throw e1
            }
        }
        // Runs after the try, so the host is released on every outcome except an early return; the
        // inner catch releases it itself before rethrowing.
        BufferQuery.release(host)
    }

    private fun checkIps(record: DnsRecord, req: DnsRequest): Boolean {
        req.record = record
        req.ips = record.ipRecords
            .filter {
                it.ip.isNotEmpty()
            }
            .map {
                InetAddress.getByName(it.ip)
            }.toList()

        // True when no usable IP remains, which the caller reports as IpsIsEmpty; req.record is
        // set in either case.
        return req.ips.isEmpty()
    }

    private fun startCoreHostLoop() {
        GlobalScope.launch {
            coreHostLoop()
        }
    }


    fun isAvailable(): Boolean {
        return dnsInited.get() && dnsEnable.get() && !dnsError
    }

}
