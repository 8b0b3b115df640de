package tj

import android.view.ViewGroup
import uj.MsgCount
import x90.MsgViewHolder

/**
 * 创建viewHolder的工厂接口
 */
interface ViewHolderFactory {
    /**
     * May return null when the factory does not handle this viewType.
     */
    fun createViewHolder(parent: ViewGroup, viewType: Int, callBack: Callback): MsgViewHolder?

    interface Callback {
        fun onMsgCount(msgCount: MsgCount)
    }
}
