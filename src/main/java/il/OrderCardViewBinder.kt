package il

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import bl.OrderCardBinding
import com.didi.sdk.business.api.BusinessTrackerHub
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.tools.applyGradientColors
import com.didi.sdk.foundation.tools.parseColorOrDefault
import com.didi.sdk.foundation.tools.setTextOrEmptyStyle
import com.didi.sdk.tools.utils.ClickUtil
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.getColorOrZero
import com.didi.sdk.tools.utils.ktx.getDimenPx
import el.ItemWrapper
import kotlin.math.min
import me.drakeet.multitype.ItemViewBinder

class OrderCardViewBinder(
    private val inviteBlock: ((SFCOrderResponse.OrderInfo?, BroadOrderCheatModel?) -> Unit),
    private val cardClickBlock: ((SFCOrderResponse.OrderInfo?) -> Unit),
    private val travelId: String? = null,
) : ItemViewBinder<ItemWrapper.OrderItem, OrderCardViewBinder.OrderCardHolder>() {
    companion object {
        /**
         * This is resolved once when the class loads and shared by all holders.
         */
        private val ADDRESS_SPACE_WIDTH = getDimenPx(R.dimen._18_dp)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): OrderCardHolder {
        val binding = OrderCardBinding.inflate(inflater, parent, false)
        return OrderCardHolder(binding, inviteBlock, cardClickBlock, travelId)
    }

    override fun onBindViewHolder(
        holder: OrderCardHolder,
        item: ItemWrapper.OrderItem,
    ) {
        // absoluteAdapterPosition is read at bind time to decide whether this card is the first
        // one.
        holder.bind(item, holder.absoluteAdapterPosition)
    }

    class OrderCardHolder(
        private val binding: OrderCardBinding,
        private val inviteBlock: ((SFCOrderResponse.OrderInfo?, BroadOrderCheatModel?) -> Unit),
        private val cardClickBlock: ((SFCOrderResponse.OrderInfo?) -> Unit),
        private val travelId: String?,
    ) : RecyclerView.ViewHolder(binding.root) {
        private fun ItemWrapper.OrderItem.bindClicks() {
            binding.tvInviteBtn.setOnClickListener {
                // Repeated taps within the ClickUtil interval are dropped, so the callback and
                // tracking event fire once.
                if (ClickUtil.isFastClick()) return@setOnClickListener
                // The cheat model is read from the button when it is clicked, not captured at bind
                // time.
                inviteBlock(orderInfo, binding.tvInviteBtn.getCheatModel())
                BusinessTrackerHub.instance.track("hh_sfc_ordercard_invite_ck", buildTrackParams(this))
            }
            binding.root.setOnClickListener {
                if (ClickUtil.isFastClick()) return@setOnClickListener
                cardClickBlock(orderInfo)
                BusinessTrackerHub.instance.track("hh_sfc_ordercard_ck", buildTrackParams(this))
            }
        }

        private fun buildTrackParams(item: ItemWrapper.OrderItem): Map<String, Any?> {
            // A null or empty travelId means the card sits on the home page. Otherwise it is
            // tracked as the join-order page.
            val page = if (TextUtil.isEmpty(travelId)) "sfc_home" else "sfc_join_order"
            return mapOf("travel_id" to travelId, "order_id" to item.orderInfo?.route?.orderId, "page" to page)
        }

        fun bind(
            data: ItemWrapper.OrderItem,
            position: Int,
        ) {
            val orderInfo = data.orderInfo

            // invite btn
            binding.tvInviteBtn.setOrderId(orderInfo?.route?.orderId)

            binding.tvMatchText.setTextOrEmptyStyle(orderInfo?.matchInfo?.text)
            binding.tvDepartureTime.text = orderInfo?.departure?.time

            val fromAddr = orderInfo?.route?.fromAddress.orEmpty()
            val fromDist = orderInfo?.route?.fromDistance.orEmpty()
            // cap the address width so the distance label still fits in the row
            binding.llFromAddress.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removing the listener first makes this run on only the first layout
                        // after each bind. Without it, every later layout pass would redo the
                        // measurement, and the listeners added by each rebind would pile up.
                        binding.llFromAddress.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        binding.tvFromAddress.apply {
                            // Assigning layoutParams back, rather than only mutating them,
                            // requests a new layout so the new width takes effect.
                            layoutParams =
                                layoutParams.apply {
                                    val distViewWidth = binding.tvFromDist.paint.measureText(fromDist).toInt()
                                    // Worked example: a 600px row, 54px spacing and a 100px
                                    // distance give 600 - 54 - 100 = 446px for the address. A
                                    // 400px distance is capped at half the row (300px), leaving
                                    // 246px, so the address always keeps at least half the row
                                    // minus the spacing.
                                    val distWidth = binding.llFromAddress.width - ADDRESS_SPACE_WIDTH - min(distViewWidth, binding.llFromAddress.width / 2)
                                    val addressWidth = binding.tvFromAddress.paint.measureText(fromAddr).toInt()
                                    // The address only gets as much width as its text needs. Short
                                    // addresses stay narrow and the distance label sits right
                                    // after them.
                                    width = min(addressWidth, distWidth)
                                }
                        }
                    }
                },
            )
            // The text is set right away, and the width is fixed once the row has a measured width
            // in the layout callback.
            binding.tvFromAddress.text = fromAddr
            binding.tvFromDist.text = fromDist

            val toAddr = orderInfo?.route?.toAddress.orEmpty()
            val toDist = orderInfo?.route?.toDistance.orEmpty()

            binding.llToAddress.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Same one-shot measurement as the departure row, with the arrival row's
                        // width and distance text.
                        binding.llToAddress.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        binding.tvToAddress.apply {
                            layoutParams =
                                layoutParams.apply {
                                    val distViewWidth = binding.tvToDist.paint.measureText(toDist).toInt()
                                    val distWidth = binding.llToAddress.width - ADDRESS_SPACE_WIDTH - min(distViewWidth, binding.llToAddress.width / 2)
                                    val addressWidth = binding.tvFromAddress.paint.measureText(toAddr).toInt()
                                    width = min(addressWidth, distWidth)
                                }
                        }
                    }
                },
            )
            binding.tvToAddress.text = orderInfo?.route?.toAddress
            binding.tvToDist.text = toDist

            // pay price
            binding.tvPayPrice.text =
                TextUtil.formatPrice(orderInfo?.price?.amount, 17, getColorOrZero(R.color.color_FA6528), true)
            binding.tvInviteBtn.text = orderInfo?.invite?.text

            // top margin
            binding.root.apply {
                layoutParams =
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        // Only the item at position 0 gets the extra top margin. A position of
                        // NO_POSITION (-1) is not above 0, so it also gets the margin.
                        topMargin = if (position > 0) 0 else getDimenPx(R.dimen._10_dp)
                    }
            }

            // tag list
            binding.tflTagFlowLayout.setTags(ArrayList(orderInfo?.tags.orEmpty()))

            // top right tag
            val topRightTag = orderInfo?.topRightTag
            if (topRightTag != null && topRightTag.isVisible) {
                // 修改 cardItemTitleLayout topMargin
                (binding.cardItemTitleLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topMargin = getDimenPx(R.dimen._25_dp)
                }

                // set tvTopRightTag
                binding.tvTopRightTag.visibility = View.VISIBLE
                // This colour is used for either gradient end whose colour string cannot be
                // parsed.
                val defColor = R.color.color_FEF2E9
                val startColor = topRightTag.startColor.parseColorOrDefault(defColor)
                val endColor = topRightTag.endColor.parseColorOrDefault(defColor)
                val topRightRadius = getDimenPx(R.dimen._16_dp).toFloat()
                val bottomLeftRadius = getDimenPx(R.dimen._8_dp).toFloat()
                binding.tvTopRightTag.text = topRightTag.text
                binding.tvTopRightTag.setTextColor(topRightTag.textColor.parseColorOrDefault(R.color.color_white))
                binding.tvTopRightTag.background =
                    GradientDrawable().applyGradientColors(
                        startColor,
                        endColor,
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        0f,
                        topRightRadius,
                        0f,
                        bottomLeftRadius,
                    )
            } else {
                // GONE, not INVISIBLE, so the hidden tag takes no space above the title.
                binding.tvTopRightTag.visibility = View.GONE
                // tag hidden: use the smaller title top margin
                (binding.cardItemTitleLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topMargin = getDimenPx(R.dimen._15_dp)
                }
            }

            // The listeners are set again on every bind so the click lambdas use this item's
            // orderInfo, not that of a recycled earlier item.
            data.bindClicks()
        }
    }
}
