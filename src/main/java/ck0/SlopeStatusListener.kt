package ck0

/**
 * Adds no members; a listener is just a SlopeStatusCallBack under a different name.
 */
interface SlopeStatusListener : SlopeStatusCallBack
