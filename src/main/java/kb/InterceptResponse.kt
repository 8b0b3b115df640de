package kb

import java.io.InputStream

/** What an interceptor answers a resource request with. */
class InterceptResponse(val mimeType: String?, val encoding: String?, val data: InputStream?)
