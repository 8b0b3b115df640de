package com.didi.sdk.business.core.home.orderboom.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import tags.TagBean

import com.didi.sdk.business.api.UrlRouter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse.SpecialPrivilege.Item
import com.didi.sdk.foundation.tools.getDimenPixelSize
import com.didi.sdk.tools.utils.TextUtil

import me.drakeet.multitype.ItemViewBinder

import ui.PrivilegeBoomSpecialChildBinding
import ui.PrivilegeTipItemBinding

class PrivilegeBoomSpecialChildViewHolder(
    private val clickCallback: (Item) -> Unit
) : ItemViewBinder<Item, PrivilegeBoomSpecialChildViewHolder.ViewHolder>() {

    class ViewHolder(val binding: PrivilegeBoomSpecialChildBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = PrivilegeBoomSpecialChildBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Item) {
        holder.binding.apply {
            tvTitle.text = item.title
            nivOrderCategoryIcon.loadImage(item.iconUrl)
            tvPriceTypeText.text = item.priceTypeText
            // Tags are handed over only as a mutable list; anything else clears them
            tflTags.setTags(item.tags as? MutableList<TagBean>)

            // Row views are recycled, so tips from the previous item are cleared first; without
            // this, tips would pile up on every rebind.
            llPrivilegeTip.removeAllViews()
            item.tips?.let { tips ->
                tips.forEachIndexed { index, tip ->
                    val tipBinding = PrivilegeTipItemBinding.inflate(LayoutInflater.from(holder.itemView.context))
                    tipBinding.tvTip.text = tip
                    // Only tips before the last get the 8dp bottom margin, giving gaps between
                    // tips and none under the last. Three tips give two gaps.
                    if (index < tips.size - 1) {
                        tipBinding.root.layoutParams = LinearLayout.LayoutParams(
                            MATCH_PARENT,
                            WRAP_CONTENT
                        ).apply {
                            bottomMargin = getDimenPixelSize(R.dimen._8_dp)
                        }
                    }
                    llPrivilegeTip.addView(tipBinding.root)
                }
            }

            root.setOnClickListener {
                clickCallback(item)
                // clickCallback runs on every click. Routing happens only when jumpUrl is
                // non-empty, so a null or blank link just reports the click.
                if (!TextUtil.isEmpty(item.jumpUrl)) {
                    UrlRouter.getInstance().openUrl(holder.itemView.context, item.jumpUrl ?: "")
                }
            }
        }
    }

    companion object
}
