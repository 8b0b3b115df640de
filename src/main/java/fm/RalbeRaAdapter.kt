package fm

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import am.DetectionResult
import bm.ItemRalbeRaBinding
import cm.RalbeRaTracker

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.UnifiedTracker
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.utils.TextUtil

import me.drakeet.multitype.ItemViewBinder

class RalbeRaAdapter(private val context: Context) :
    ItemViewBinder<DetectionResult.Item, RalbeRaAdapter.ItemViewHolder>() {

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        item: DetectionResult.Item
    ) {
        // Fires on every bind, so scrolling an item back into view counts again.
        RalbeRaTracker.trackShow(1, item.type())

        val vb = holder.binding
        vb.txTitle.text = item.title()
        vb.txContent.text = TextUtil.highlight(item.content(), BusinessApi.getInstance().highlightColor())

        // Hides the button when no button text is present, so an action with only a url shows
        // nothing.
        if (!TextUtils.isEmpty(item.action()?.buttonText())) {
            vb.btSetting.visibility = View.VISIBLE
            // Color, text, background and listener are all reset on every bind because holders are
            // recycled and may carry a previous item's state.
            vb.btSetting.setTextColor(vb.btSetting.resources.getColor(R.color.color_333333))
            vb.btSetting.text = item.action()?.buttonText()
            vb.btSetting.setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_stroke_button)

            vb.btSetting.setOnClickListener {
                // The click is tracked even when there is no url to open; a missing button text is
                // sent as an empty string.
                if (!TextUtils.isEmpty(item.action()?.url())) {
                    item.action()?.url()?.let { url ->
                        UnifiedTracker.getInstance().openUrl(context, url)
                    }
                }
                RalbeRaTracker.trackClick(1, item.type(), item.action()?.buttonText() ?: "")
            }
        } else {
            vb.btSetting.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemViewHolder {
        val vb = ItemRalbeRaBinding.inflate(inflater, parent, false)

        return ItemViewHolder(vb)
    }

    class ItemViewHolder(val binding: ItemRalbeRaBinding) :
        RecyclerView.ViewHolder(binding.root)
}
