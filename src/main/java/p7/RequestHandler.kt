package p7

import android.widget.ImageView
import n7.RequestBuilder2
import n7.RequestContext
import q7.TargetWrapper

/**
 * Load requests go into a target wrapper or straight into an ImageView, or are only preloaded.
 */
interface RequestHandler {
    
    fun pause(builder: RequestContext)
    
    fun resume(builder: RequestContext)
    
    fun <R> preload(builder: RequestBuilder2<R>)
    
    fun <R> intoTarget(builder: RequestBuilder2<R>, targetWrapper: TargetWrapper<R>)
    
    fun <R> into(requestBuilder: RequestBuilder2<R>, imageView: ImageView)
}
