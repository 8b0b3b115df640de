package permissiontip

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.sdk.keyreport.R

/**
 * The banner that tells which permission is being asked for and why, laid over the asking screen
 * while the system asks; one at a time.
 */
@SuppressLint("StaticFieldLeak")
object PermissionTipHelper {

    private var shown: View? = null

    fun showTip(activity: Activity, title: String, desc: String) {
        dismissTip()
        val decor = activity.window.decorView as ViewGroup
        val tip = LayoutInflater.from(activity).inflate(R.layout.map_common_permission_desc_view, decor, false)
        tip.findViewById<TextView>(R.id.permission_name).text = title
        tip.findViewById<TextView>(R.id.permission_desc).text = desc
        decor.addView(tip)
        shown = tip
    }

    fun dismissTip() {
        val tip = shown ?: return
        (tip.parent as? ViewGroup)?.removeView(tip)
        shown = null
    }
}
