package ck0

/**
 * Marker interface with no members, placing slope status notifications under the shared CallBack
 * type.
 */
interface SlopeStatusCallBack : CallBack
