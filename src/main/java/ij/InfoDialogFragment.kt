package ij

import android.widget.ImageView
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.dimenToPx
import com.didi.sdk.tools.widgets.KfTextView

/**
 * Same dialog as HHDialogFragment with a larger icon and title; the base class builds the views.
 */
class InfoDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo) : HHDialogFragment(dialogInfo) {

    override fun getIconView(): ImageView? {
        val iconView = super.getIconView()
        // The base may return null when there is no icon, so sizing is skipped and null passes
        // through.
        if (iconView != null) {
            val layoutParams = iconView.layoutParams
            // Both sides use the same dimension, keeping the icon square.
            layoutParams.height = dimenToPx(R.dimen._150_dp)
            layoutParams.width = dimenToPx(R.dimen._150_dp)
            // Reassigning layoutParams makes the view request a new layout with the changed size.
            iconView.layoutParams = layoutParams
        }
        return iconView
    }

    override fun getTitleView(): KfTextView? {
        val titleView = super.getTitleView()
        if (titleView != null) {
            titleView.textSize = 18f
        }
        return titleView
    }
}
