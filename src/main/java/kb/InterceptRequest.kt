package kb

/** A resource request handed down an interceptor chain. */
class InterceptRequest(val url: String, val method: String, val headers: Map<String, String>)
