package n7

import com.bumptech.glide.RequestBuilder

/**
 * One image request being built: the Glide builder of a resource of type R.
 */
class RequestBuilder2<R>(val builder: RequestBuilder<R>)
