@file:JvmName("ResourceStats")

package hybrid

/**
 * 命中1，代表命中统计项中的指定的资源。
 */
const val RES_STAT_HIT = 1

/**
 * 未命中0，代表未命中统计项中指定的资源。
 */
const val RES_STAT_MISS = 0
