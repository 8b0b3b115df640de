package ck0

/**
 * Marker interface; anything registered here is also usable wherever a CallBack is expected.
 */
interface LowConfidenceStatusCallBack : CallBack
