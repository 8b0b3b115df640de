package ck0

/**
 * Adds nothing to GnssCalResultCallBack; implementers accept the same callback contract under
 * another type name.
 */
interface GnssCalResultAcceptor : GnssCalResultCallBack
