package xu

import android.content.Context

/** Makes the loading dialog that LoadingDialog.create fills in. */
interface DialogFactory {
    fun create(context: Context, dimEnable: Boolean): LoadingDialog
}
