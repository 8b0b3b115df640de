package com.didiglobal.lolly

/** Outcome of one HTTP-DNS resolve. */
enum class Code {
    Ok, HostIsEmpty, HostIsIpv4, HostLikeIpv6, NoDnsRecord, IpsIsEmpty, NeedForceAbandon, NotExtendTTL, ThrowError
}
