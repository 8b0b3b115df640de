package iu

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.didi.sdk.tools.utils.ActivityUtils
import java.io.File

internal class RequestManagerProvider {

    companion object {

        /**
         * Returns null when the context is, or directly wraps, an activity that ActivityUtils
         * reports invalid. Any other context is passed to Glide.with as it is.
         */
        fun fromContext(context: Context): RequestManager? {
            val c = findActivityContext(context) ?: return null
            return when (c) {
                is FragmentActivity -> Glide.with(c)
                is Activity -> Glide.with(c)
                else -> Glide.with(c)
            }
        }

        // Resolves the activity behind the context; null if the activity check rejects it
        private fun findActivityContext(context: Context): Context? {
            if (context is Activity) {
                return if (ActivityUtils.isActivityInvalid(context)) null else context
            }
            // Only one level of wrapping is looked through. A wrapper whose base is not an
            // Activity is returned itself.
            if (context is ContextWrapper) {
                val base = context.baseContext
                if (base is Activity) {
                    // Hands back the base activity, not the wrapper.
                    return if (ActivityUtils.isActivityInvalid((base))) null else context.baseContext
                }
            }
            return context
        }

        /**
         * Each branch picks the matching RequestManager.load overload. The else branch falls to
         * the overload taking Any.
         */
        fun loadResource(reqManager: RequestManager, res: Any): RequestBuilder<Drawable> =
            when (res) {
                is String -> reqManager.load(res)
                is Int -> reqManager.load(res)
                is File -> reqManager.load(res)
                is Uri -> reqManager.load(res)
                is ByteArray -> reqManager.load(res)
                is Bitmap -> reqManager.load(res)
                is Drawable -> reqManager.load(res)
                else -> reqManager.load(res)
            }


        /**
         * Null for a view not attached to a window, so no load is bound to a detached view.
         */
        fun fromView(view: View): RequestManager? {
            return if (view.isAttachedToWindow) {
                Glide.with(view)
            } else {
                null
            }
        }

        /**
         * Null while the fragment is being removed or is not added, because Glide.with(fragment)
         * needs an attached fragment.
         */
        fun fragmentRequestManager(fragment: Fragment): RequestManager? {
            return if (fragment.isRemoving || !fragment.isAdded) {
                null
            } else Glide.with(fragment)

        }
    }
}
