package binders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import items.TravelItems
import me.drakeet.multitype.ItemViewBinder

/**
 * One car of the travel confirm dialog: its name, marked when selected; a tap hands it to [onSelect].
 */
class CarItemViewBinder(private val onSelect: (TravelItems.CarItem) -> Unit) :
    ItemViewBinder<TravelItems.CarItem, CarItemViewBinder.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.hh_sfc_travel_confirm_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, item: TravelItems.CarItem) {
        holder.text.text = item.carItem.name
        holder.text.isSelected = item.isSelected
        holder.text.setOnClickListener { onSelect(item) }
    }
}
