package glideutil

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/** Glide request managers for a fragment, context or view; null where Glide would refuse (gone host). */
object GlideHelper {

    @JvmStatic
    fun dataSource(fragment: Fragment): RequestManager? {
        val activity = fragment.activity
        if (!fragment.isAdded || fragment.isDetached || activity == null || isGone(activity)) return null
        return Glide.with(fragment)
    }

    @JvmStatic
    fun requestManager(context: Context): RequestManager? {
        if (isGone(activityOf(context))) return null
        return Glide.with(context)
    }

    @JvmStatic
    fun requestManager(view: View): RequestManager? {
        if (isGone(activityOf(view.context))) return null
        return Glide.with(view)
    }

    /** A drawable request for any model Glide takes (url/path String, Uri, File, resource Int, ByteArray, Bitmap, Drawable). */
    @JvmStatic
    fun load(manager: RequestManager, res: Any): RequestBuilder<Drawable> = manager.load(res)

    private fun activityOf(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    private fun isGone(activity: Activity?): Boolean =
        activity != null && (activity.isFinishing || activity.isDestroyed)
}
