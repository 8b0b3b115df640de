package com.didi.sdk.business.view

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows dialog fragments on a screen's fragment manager; without one (no screen in front), nothing is shown.
 */
class DialogManager private constructor() {

    fun show(fragmentManager: FragmentManager?, dialog: DialogFragment, priority: Int) {
        if (fragmentManager == null || fragmentManager.isStateSaved || fragmentManager.isDestroyed) {
            return
        }
        dialog.show(fragmentManager, dialog.javaClass.simpleName + "#" + priority)
    }

    companion object {
        private val INSTANCE = DialogManager()

        @JvmStatic
        fun get(): DialogManager = INSTANCE
    }
}
