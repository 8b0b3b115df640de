package ck0

/**
 * Adds nothing to GnssCalResultCallBack; it exists so receivers can be typed separately from
 * acceptors.
 */
interface GnssCalResultReceiver : GnssCalResultCallBack
