package ck0

/**
 * Marker type with no members; it only ties GNSS calibration results into the
 * LowConfidenceStatusCallBack hierarchy.
 */
interface GnssCalResultCallBack : LowConfidenceStatusCallBack
