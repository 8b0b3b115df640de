package bb

/** The body a page posts: its type and bytes. */
class RequestBody(val contentType: String?, val content: ByteArray)
