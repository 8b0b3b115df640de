package xu

import android.content.Context

/** The plain loading dialog: a spinner and a message line. */
class DefaultDialogFactory : DialogFactory {
    override fun create(context: Context, dimEnable: Boolean): LoadingDialog = LoadingDialog(context, dimEnable)
}
