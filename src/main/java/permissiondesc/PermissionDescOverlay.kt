package permissiondesc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.sdk.keyreport.R
import com.didi.sdk.keyreport.permission.Permisssion

/**
 * Holds the decor view of an Activity in a singleton field; hide should run before that Activity
 * goes away.
 */
@SuppressLint("StaticFieldLeak")
object PermissionDescOverlay {

    /**
     * Only one overlay is tracked; a later show replaces these references, and hide then removes
     * only the newest view.
     */
    private lateinit var decorView: ViewGroup
    private lateinit var rootView: View

    /**
     * 要检查授权的权限传入进来，根据它来在页面覆盖这个权限的说明
     *
     * @param context    上下文
     * @param permission 对应的权限
     */
    fun show(context: Context?, permission: Permisssion) {
        // Any non-Activity context, null included, is ignored because the overlay is attached to
        // the window decor view.
        if (context !is Activity) {
            return
        }
        decorView = context.window.decorView as ViewGroup
        val layoutInflater = LayoutInflater.from(context)
        rootView = layoutInflater.inflate(R.layout.map_common_permission_desc_view, decorView, false)
        val permissionNameTextView = rootView.findViewById<TextView>(R.id.permission_name)
        val permissionDescTextView = rootView.findViewById<TextView>(R.id.permission_desc)
        val permissionName = when (permission) {
            Permisssion.LOCTION -> context.getString(R.string.map_permission_loction_title)
            Permisssion.CAMERA -> context.getString(R.string.map_permission_camera_title)
            Permisssion.CONTACT -> context.getString(R.string.map_permission_contacter_title)
            Permisssion.EXTERNAL_STORAGE -> context.getString(R.string.map_permission_external_storage_title)
            Permisssion.RECORD_AUDIO -> context.getString(R.string.map_permission_record_audio_title)
            else -> ""
        }
        val permissionDesc = when (permission) {
            Permisssion.LOCTION -> context.getString(R.string.map_permission_loction_desc)
            Permisssion.CAMERA -> context.getString(R.string.map_permission_camera_desc)
            Permisssion.CONTACT -> context.getString(R.string.map_permission_contacter_desc)
            Permisssion.EXTERNAL_STORAGE -> context.getString(R.string.map_permission_external_storage_desc)
            Permisssion.RECORD_AUDIO -> context.getString(R.string.map_permission_record_audio_desc)
            else -> ""
        }
        // decorView was assigned just above, so the initialization check always passes here.
        if (permissionName.isNotEmpty() && permissionDesc.isNotEmpty() && ::decorView.isInitialized) {
            permissionNameTextView.text = permissionName
            permissionDescTextView.text = permissionDesc
            decorView.addView(rootView)
        }
    }

    /**
     * 设置说明的信息和权限名
     *
     * @param context 上下文
     * @param name    权限名
     * @param desc    权限说明
     */
    fun showWithText(context: Context?, name: String?, desc: String?) {
        if (context !is Activity) {
            return
        }
        decorView = context.window.decorView as ViewGroup
        val inflater = LayoutInflater.from(context)
        rootView = inflater.inflate(R.layout.map_common_permission_desc_view, decorView, false)
        val permissionNameTextView = rootView.findViewById<TextView>(R.id.permission_name)
        val permissionDescTextView = rootView.findViewById<TextView>(R.id.permission_desc)
        // The view is inflated before the text check, so with empty text it is created but never
        // attached.
        if (name.isNullOrEmpty() || desc.isNullOrEmpty() || !::decorView.isInitialized) {
            return
        }
        permissionNameTextView.text = name
        permissionDescTextView.text = desc
        decorView.addView(rootView)
    }

    fun hide() {
        // Guards against hide being called before any show; removing a view that is not attached
        // has no effect.
        if (::decorView.isInitialized) {
            decorView.removeView(rootView)
        }
    }
}
