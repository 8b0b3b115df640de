package com.didiglobal.teemo

/**
 * Getters clamp but never reject, so a too-small setting is silently raised to its floor. Example:
 * setting failedRequestRTT to 200 still reads 7000 if unchanged, or 1000 after assignment. Values
 * above the floor pass unchanged, with no upper bound, and the val fields can only yield their
 * defaults.
 */
internal class WeakNetConfig {

    // Each getter clamps the stored value to its lower bound.

    /**
     * (最小1000)当请求失败时默认的RTT,单位:ms
     */
    var failedRequestRTT: Int = 7000
        get() = field.coerceAtLeast(1000)

    /**
     * (最小10)用以计算rtt的Cache队列大小
     */
    val rttMaxCache: Int = 30
        get() = field.coerceAtLeast(10)

    /**
     * (最小5000)RTT的半衰期
     */
    val rttHalfLife: Int = 15000
        get() = field.coerceAtLeast(5000)

    /**
     * (最小100)超过阈值的http RTT会被过滤掉,单位:ms
     */
    var httpRttThreshold: Int = 500
        get() = field.coerceAtLeast(100)

    /**
     * (最小0.1)传输层RTT矫正系数
     */
    val transRTTCoefficient: Double = 1.0
        get() = field.coerceAtLeast(0.1)

    /**
     * (最小1024)http rtt计算的应答body长度,
     * 低于这个body长度的response过滤掉,单位:byte
     */
    var httpRttEffectiveBodySize: Int = 512 * 1024
        get() = field.coerceAtLeast(1024)

    /**
     * (最小5)rtt更新需要有真实性,变化值大于这个差值大时认为发生了rtt变化,需要去更新rtt缓存
     */
    var updateRttDiff: Int = 10
        get() = field.coerceAtLeast(5)

    /**
     * (最小1000)更新rtt的最大间隔,单位:ms
     */
    var updateInterval: Int = 7000
        get() = field.coerceAtLeast(1000)

    /**
     * (最小5)更新的最小rtt条数
     */
    var updateRttCount: Int = 10
        get() = field.coerceAtLeast(5)

    /**
     * (最小1000)rtt有效时间范围,默认:10s
     */
    var rttEffectiveTimeMax: Int = 10000
        get() = field.coerceAtLeast(1000)

    /**
     * (最小100)超过阈值的传输层 RTT会被过滤掉,单位:ms
     */
    var transRttThreshold: Int = 500
        get() = field.coerceAtLeast(100)

}
