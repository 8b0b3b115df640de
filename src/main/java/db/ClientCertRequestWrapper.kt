package db

import android.content.Context

import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * Forwards every call to the delegate unchanged; the context argument is taken but never stored or
 * used.
 */
class ClientCertRequestWrapper(private val delegate: ClientCertRequest,
                               context: Context
) :
  ClientCertRequest {



  override fun cancel() {
    delegate.cancel()
  }

  override fun tag(): Any? {
    return delegate.tag()
  }

  override fun keyTypes(): Array<String?>? {
    return delegate.keyTypes()
  }

  override fun host(): String? {
    return delegate.host()
  }

  override fun principals(): Array<Principal?>? {
    return delegate.principals()
  }

  /**
   * Key and certificate chain are passed through as given, nulls included, with no checks here.
   */
  override fun proceed(key: PrivateKey?, certificates: Array<X509Certificate?>?) {
    delegate.proceed(key, certificates)
  }

  override fun port(): Int {
    return delegate.port()
  }

  override fun ignore() {
    delegate.ignore()
  }
}
