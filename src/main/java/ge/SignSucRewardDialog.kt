package ge

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.didi.payment.sign.viewmodel.SignMarketingViewModel.RewardInfo

/** The popup of the reward for signing: its button opens the reward's link, or it is closed. */
class SignSucRewardDialog : DialogFragment() {
    private var info: RewardInfo? = null
    private var onConfirm: ((String) -> Unit)? = null
    private var onClose: (() -> Unit)? = null

    fun setInfo(info: RewardInfo?) {
        this.info = info
    }

    fun setOnConfirm(onConfirm: (String) -> Unit) {
        this.onConfirm = onConfirm
    }

    fun setOnClose(onClose: () -> Unit) {
        this.onClose = onClose
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val reward = info
        return AlertDialog.Builder(requireContext())
            .setTitle(reward?.title)
            .setMessage(reward?.content)
            .setPositiveButton(reward?.buttonText ?: getString(android.R.string.ok)) { _, _ ->
                reward?.link?.let { onConfirm?.invoke(it) }
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onClose?.invoke() }
            .create()
    }
}
