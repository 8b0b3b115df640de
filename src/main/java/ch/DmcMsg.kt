package ch

/**
 * One DMC (unified) push message: its type and its parsed body.
 */
class DmcMsg<T>(val msgType: Int, val data: T?)
