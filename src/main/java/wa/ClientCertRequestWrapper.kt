package wa

import android.os.Build
import android.webkit.ClientCertRequest
import androidx.annotation.RequiresApi
import db.CertRequest
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * Adapts a possibly null ClientCertRequest; with a null origin proceed, cancel and ignore do
 * nothing.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ClientCertRequestWrapper (
        private val origin: ClientCertRequest?
    ) : CertRequest {

    override fun getOriginal(): Any? = origin

    override fun getKeyTypes(): Array<String?>? = origin?.keyTypes

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getHost(): String? = origin?.host

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getPrincipals(): Array<Principal?>? = origin?.principals

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getPort(): Int = origin?.port ?: -1

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate?>?) {
        origin?.proceed(privateKey, chain)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun cancel() {
        origin?.cancel()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun ignore() {
        origin?.ignore()
    }
}
