package lm

import android.view.ViewGroup
import android.widget.ImageView

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.dimenToPx
import com.didi.sdk.tools.widgets.KfTextView

/**
 * Bottom dialog for state detection with a larger image and title text.
 */
class StateDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo) : HHDialogFragment(dialogInfo) {
    override fun imageView(): ImageView? {
        // Image is fixed at 150dp square; layout params are modified in place and reassigned.
        return super.imageView()?.apply {
            layoutParams = layoutParams.apply {
                height = dimenToPx(R.dimen._150_dp)
                width = dimenToPx(R.dimen._150_dp)
            }
        }
    }


    override fun textView(): KfTextView? {
        return super.textView()?.apply {
            // Text size is in sp, the platform default unit.
            textSize = 18F
        }

    }
}
