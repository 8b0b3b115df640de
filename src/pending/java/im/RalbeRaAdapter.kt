package im

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import am.RalbeRaData.RalbeRaItem
import bm.ItemRalbeRaBinding
import cm.RalbeRaReport
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.utils.SdkUtils
import me.drakeet.multitype.ItemViewBinder

class RalbeRaAdapter : ItemViewBinder<RalbeRaItem, RalbeRaAdapter.BindingViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        return BindingViewHolder(ItemRalbeRaBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: RalbeRaItem) {
        // Exposure is reported on every bind, so a row scrolled back into view is reported again.
        RalbeRaReport.reportExposure(1, item.id)
        with(holder.binding) {
            txTitle.text = item.title
            txContent.text = item.content
            // Views are recycled, so visibility, colour and background are set on every bind
            // rather than trusted from the last item.
            btSetting.visibility = View.VISIBLE
            btSetting.setTextColor(btSetting.resources.getColor(R.color.white))
            btSetting.text = item.button?.text
            btSetting.setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_solid_button)
            btSetting.setOnClickListener {
                SdkUtils.initialize(BusinessApi.instance().appContext, null)
                // A null button text is reported as an empty string.
                RalbeRaReport.reportClick(1, item.id, item.button?.text ?: "")
            }
        }
    }

    class BindingViewHolder(val binding: ItemRalbeRaBinding) : RecyclerView.ViewHolder(binding.root)
}
