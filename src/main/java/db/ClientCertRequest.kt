package db

import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * A client certificate request is finished by proceed, cancel or ignore.
 */
interface ClientCertRequest : BaseCallback {

  fun cancel()

  fun keyTypes(): Array<String?>?

  fun host(): String?

  fun principals(): Array<Principal?>?

  fun proceed(key: PrivateKey?, certificates: Array<X509Certificate?>?)

  fun port(): Int

  fun ignore()

}
