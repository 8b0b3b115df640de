package com.didi.payment.sign.sdk.sign

import com.didi.payment.sign.sdk.open.ISignApi

import xd.SignApiProxy

/**
 * Supplies the sign API lazily, fetching it from the proxy on every invoke.
 */
object SignWithUIFragmentMSignApiClosure2 : () -> ISignApi {
    override fun invoke() = SignApiProxy.getSignApi()
}
