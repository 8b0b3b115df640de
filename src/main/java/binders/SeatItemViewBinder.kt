package binders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import items.TravelItems
import me.drakeet.multitype.ItemViewBinder

/**
 * One seat count of the travel confirm dialog, marked when selected; counts below [lastSeat] are taken
 * and can't be picked, a tap on another hands it to [onSelect].
 */
class SeatItemViewBinder(private val lastSeat: Int, private val onSelect: (TravelItems.SeatItem) -> Unit) :
    ItemViewBinder<TravelItems.SeatItem, SeatItemViewBinder.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.hh_sfc_travel_confirm_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, item: TravelItems.SeatItem) {
        holder.text.text = item.count.toString()
        holder.text.isSelected = item.isSelected
        holder.text.isEnabled = item.count >= lastSeat
        holder.text.setOnClickListener { onSelect(item) }
    }
}
