package m7

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import q7.TargetWrapper

/**
 * 监听器的封装
 *
 */
class WrapperSimpleTarget<Z : Any>(private val targetWrapper: TargetWrapper<Z>?) : SimpleTarget<Z>() {

  /**
   * Each callback runs the base class first, then forwards to the wrapper; a null wrapper leaves
   * only the base behavior.
   */
  override fun onLoadStarted(placeholder: Drawable?) {
    super.onLoadStarted(placeholder)
    targetWrapper?.onLoadStarted(placeholder)
  }

  override fun onLoadCleared(placeholder: Drawable?) {
    super.onLoadCleared(placeholder)
    targetWrapper?.onLoadCleared(placeholder)
  }

  override fun onLoadFailed(errorDrawable: Drawable?) {
    super.onLoadFailed(errorDrawable)
    targetWrapper?.onLoadFailed(errorDrawable)
  }

  /**
   * Only the resource is forwarded; the transition is discarded, so the wrapper cannot animate its
   * arrival.
   */
  override fun onResourceReady(resource: Z, transition: Transition<in Z>?) {
    targetWrapper?.onResourceReady(resource)
  }

  /**
   * Lifecycle events are forwarded after super so the wrapper observes them in Glide's order.
   */
  override fun onStart() {
    super.onStart()
    targetWrapper?.onStart()
  }

  override fun onStop() {
    super.onStop()
    targetWrapper?.onStop()
  }

  override fun onDestroy() {
    super.onDestroy()
    targetWrapper?.onDestroy()
  }

}
