package com.didi.sdk.foundation.hybrid

/** The parameter names once each, in their order. */
fun <T> Iterable<T>.c1(): List<T> = distinct()
