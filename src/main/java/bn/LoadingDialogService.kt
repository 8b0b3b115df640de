package bn

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.ThreadUtils
import com.didi.sdk.tools.widgets.R
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import xu.DefaultDialogFactory
import xu.DialogFactory
import xu.LoadingDialog

open class LoadingDialogService(context: Context, msg: String?, cancelable: Boolean = true,
                                dimEnable: Boolean = true, factory: DialogFactory = DefaultDialogFactory()) : DialogServiceProvider.DialogService {

    @JvmField
    protected var mDialog: LoadingDialog? = null

    init {
        // A null msg falls back to the default loading tip; an empty string is kept as given.
        mDialog = LoadingDialog.create(context, msg ?: context.resources.getString(R.string.kf_default_loading_tips),
                cancelable, dimEnable, factory)
    }

    protected var mAutoDismissRunnable: Runnable? = null

    /**
     * False when no dialog exists.
     */
    val isLoading: Boolean
        get() {
            mDialog?.apply {
                return isDialogShowing()
            }
            return false
        }

    override fun getInstance(): Dialog? {
        return mDialog
    }

    /**
     * Exceptions from closing the dialog are swallowed, and any pending auto-dismiss is cancelled
     * after that.
     */
    override fun dismiss() {
        mDialog?.apply {
            try {
                dismiss()
            } catch (e: Exception) {
            }
        }

        mAutoDismissRunnable?.let {
            Schedulers.removeMainCallback(it)
            mAutoDismissRunnable = null
        }
    }

    override fun show(msg: String?): Dialog? {
        show(msg, 0)
        return mDialog
    }

    override fun isShowing(): Boolean {
        return isLoading
    }

    override fun show(): Dialog? {
        show(null, 0)
        return mDialog
    }

    override fun show(timeout: Long): Dialog? {
        show(null, timeout)
        return mDialog
    }

    private fun show(msg: String? = null, timeout: Long = 0L) {
        mDialog?.apply {
            try {
                // Null or empty msg keeps the message already on the dialog.
                if (!TextUtils.isEmpty(msg)) {
                    setMessage(msg)
                }
                show()
                // A timeout of zero or less shows the dialog with no auto-dismiss.
                if (timeout > 0) {
                    scheduleAutoDismiss()
                    // The same runnable instance is reused, so dismiss() can remove it from the
                    // main handler; a second show with a timeout posts it again without cancelling
                    // the earlier post.
                    ThreadUtils.postDelayed(mAutoDismissRunnable, timeout)
                }
            } catch (e: Exception) {
            }
        }
    }

    // Lazily creates the runnable that dismisses this dialog once the timeout elapses
    private fun scheduleAutoDismiss() {
        if (mAutoDismissRunnable == null) {
            mAutoDismissRunnable = Runnable { this@LoadingDialogService.dismiss() }
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context, msg: String?, cancelable: Boolean = true,
                   dimEnable: Boolean = true, factory: DialogFactory?): LoadingDialogService {
            // A null factory falls back to DefaultDialogFactory, matching the constructor default.
            return LoadingDialogService(context, msg, cancelable, dimEnable, factory ?: DefaultDialogFactory())
        }
    }
}
