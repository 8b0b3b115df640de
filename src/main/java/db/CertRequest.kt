package db

import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/** A server's request for a client certificate; getOriginal is the engine's own object. */
interface CertRequest {
    fun getOriginal(): Any?

    fun getKeyTypes(): Array<String?>?

    fun getHost(): String?

    fun getPrincipals(): Array<Principal?>?

    fun getPort(): Int

    fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate?>?)

    fun cancel()

    fun ignore()
}
