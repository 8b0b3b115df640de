package m7

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import q7.TargetWrapper

/**
 * 监听器的封装
 *
 */
class WrapperCustomTarget<T : Any>(private val targetWrapper: TargetWrapper<T>?, width: Int, height: Int)
  : CustomTarget<T>(width, height) {

  /**
   * Each Glide callback runs the base class first, then forwards to the wrapper; a null wrapper
   * makes every callback a no-op past the base call.
   */
  override fun onLoadStarted(placeholder: Drawable?) {
    super.onLoadStarted(placeholder)
    targetWrapper?.onLoadStarted(placeholder)
  }

  /**
   * The transition is dropped, so the wrapper gets only the resource and any animation Glide
   * offers is not applied.
   */
  override fun onResourceReady(resource: T, transition: Transition<in T>?) {
    targetWrapper?.onResourceReady(resource)
  }

  /**
   * Unlike the other callbacks, super is not called here, so only the wrapper sees the clear.
   */
  override fun onLoadCleared(placeholder: Drawable?) {
    targetWrapper?.onLoadCleared(placeholder)
  }

  override fun onLoadFailed(errorDrawable: Drawable?) {
    super.onLoadFailed(errorDrawable)
    targetWrapper?.onLoadFailed(errorDrawable)
  }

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
