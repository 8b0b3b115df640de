package ralbera.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.RalbeRaData
import databinding.StateDetectionItemBinding
import tracker.StateDetectionTracker
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.view.toast.ToastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.HHDoubleClickUtil
import me.drakeet.multitype.ItemViewBinder
import permission.HHPermissionStateFetcher
import permission.HHPermissionRequest

class RalbeRaBinder(
    val callback: (Int) -> Unit
) : ItemViewBinder<RalbeRaData.Item, RalbeRaBinder.Holder>() {

    override fun onBindViewHolder(
        holder: Holder,
        item: RalbeRaData.Item
    ) {
        // This runs on every bind, so a recycled or rebound row logs another show.
        StateDetectionTracker.trackShow(0, item.itemId)
        val binding = holder.binding
        binding.txTitle.setText(item.title)
        binding.txContent.setText(TextUtil.highlight(item.content, BusinessApi.instance().highlightColor()))
        binding.btSetting.apply {
            setText(item.action?.text)
            setOnClickListener {
                // This drops rapid repeat taps, so one tap starts one permission request and logs
                // one click.
                if (HHDoubleClickUtil.isFastDoubleClick()) return@setOnClickListener
                // The position is read when the click happens, not at bind time, so it follows
                // later inserts or removals. It is -1 (NO_POSITION) if the row has already left
                // the adapter.
                requestState(holder.adapterPosition)
                // The click is logged with an empty label when the item has no action.
                StateDetectionTracker.trackClick(0, item.itemId, item.action?.text ?: "")
            }
        }
    }

    override fun onBindViewHolder(
        holder: Holder,
        item: RalbeRaData.Item,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, item, payloads)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): Holder {
        val binding = StateDetectionItemBinding.inflate(inflater, parent, false)
        return Holder(binding)
    }

    private fun requestState(pos: Int) {
        HHPermissionStateFetcher.instance().requestSystemPermissions(object : HHPermissionRequest.CallBack {
            override fun onSuccess(activity: Activity?) {
                ToastUtil.showShortRes(R.string.hh_state_detection_new_state_detect_message_notify_success)
                // The callback runs only after the permission request succeeds. A failure shows no
                // toast and calls nothing.
                callback.invoke(pos)
            }

            override fun onFailure(activity: Activity?) {
            }
        })
    }

    class Holder(val binding: StateDetectionItemBinding) : RecyclerView.ViewHolder(binding.root)
}
