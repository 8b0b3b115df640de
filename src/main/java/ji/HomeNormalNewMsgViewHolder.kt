package ji

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.BusinessContext
import com.didi.sdk.business.api.HomeAbConfig
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.component.widgets.msg.HomeMsgCardContentView
import com.didi.sdk.business.core.home.component.widgets.msg.HomeMsgCardTitleView
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.foundation.tools.getDimenPx
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.TimeUtil
import com.didi.sdk.tools.utils.topMargin
import com.didi.sdk.tools.widgets.KfTextView
import com.google.gson.JsonParser
import dn.setDrawableBackground
import dn.setGradientBackground
import kotlin.jvm.JvmStatic
import pu.GradientConfig
import holder.HomeMsgViewHolder

open class HomeNormalNewMsgViewHolder(
    itemView: View
) : HomeMsgViewHolder(itemView), View.OnClickListener {

    private val msgContainerView: RelativeLayout = itemView.findViewById(R.id.msg_card_container)
    private val msgBgImgView: ImageView = itemView.findViewById(R.id.msg_bg_image_view)
    private val labelView: KfTextView = itemView.findViewById(R.id.msg_card_label_view)
    private val titleView: HomeMsgCardTitleView = itemView.findViewById(R.id.msg_card_title_view)
    private val contentView: HomeMsgCardContentView = itemView.findViewById(R.id.msg_card_content_view)
    private val tipsTextView: KfTextView = itemView.findViewById(R.id.msg_card_tips_view)
    private val timeTextView: KfTextView = itemView.findViewById(R.id.tv_time)
    /**
     * The same listener serves both the button and the whole card; onClick tells them apart by
     * view id.
     */
    private val btn: KfTextView = itemView.findViewById<KfTextView>(R.id.tv_btn).also {
        it.setOnClickListener(this)
        itemView.setOnClickListener(this)
    }

    private var currentMsg: HomeMsg? = null

    fun applyStyle() {
        // When the new card style is disabled, the layout's default styling is left untouched.
        if (!HomeAbConfig.getInstance().isNewMsgCardEnabled) {
            return
        }
        // The gradient background below replaces the image background, so the image view is
        // hidden.
        msgBgImgView.visibility = View.GONE
        val appContext = BusinessContext.getInstance().appContext

        timeTextView.setTextColor(ContextCompat.getColor(appContext, R.color.color_793F03))
        tipsTextView.setTextColor(ContextCompat.getColor(appContext, R.color.color_793F03))

        val gradientConfig = GradientConfig.Builder()
            .radius(12)
            .strokeColor(ContextCompat.getColor(appContext, R.color.color_F7DDB7))
            .strokeWidth(1)
            .startColor(ContextCompat.getColor(appContext, R.color.color_FFF9E5))
            .endColor(ContextCompat.getColor(appContext, R.color.color_FEFCF7))
            .orientation(GradientDrawable.Orientation.TOP_BOTTOM)
            .build()
        msgContainerView.setGradientBackground(
            R.drawable.hh_home_shape_home_msg_card_bg,
            fromRemote = false,
            gradientConfig = gradientConfig
        )

        btn.setDrawableBackground(
            R.drawable.hh_home_shape_home_msg_card_btn_bg, false, 2,
            ContextCompat.getColor(appContext, R.color.color_FA8002),
            ContextCompat.getColor(appContext, R.color.color_FA8002)

        )
    }

    /**
     * Must run after bindTime and bindButton, since it reads the visibility they set; a visible
     * button hides the time to make room.
     */
    private fun adjustTitle() {
        if (btn?.visibility == View.VISIBLE) {
            if (timeTextView.visibility == View.VISIBLE) {
                timeTextView.visibility = View.GONE
            }
            //目前设计支持最多10个字符（汉字、符号、英文、数字都是1个字符）
            titleView.setMaxEms(TITLE_MAX_EMS_10)
        } else {
            // Without a button, the title gets the wider limit of 16 ems.
            titleView.setMaxEms(TITLE_MAX_EMS_DEFAULT, TITLE_MAX_EMS_DEFAULT, TITLE_MAX_EMS_DEFAULT)
        }
        // A missing label gives the title the larger top margin, 20dp instead of 15dp.
        if (labelView.visibility == View.GONE) {
            titleView.topMargin = getDimenPx(R.dimen._20_dp)
        } else {
            titleView.topMargin = getDimenPx(R.dimen._15_dp)
        }
    }

    /**
     * Skips rebinding when the same message (by equals) is already shown, so views keep their
     * state; adjustTitle also does not run again.
     */
    override fun bind(msgHH: HomeMsg) {
        currentMsg?.let {
            if (it == msgHH) {
                return
            }
        }
        currentMsg = msgHH
        titleView.setData(msgHH.mTitle, msgHH.mSubTitle)
        //定位权限、悬浮窗权限消息卡只展示一行文案
        if (msgHH.mSource == "kfdriver_location_permission_home_msg" || msgHH.mSource == "hh_home_float_permission_home_msg") {
            // Only these two sources get a one-line limit; other messages get it lifted again, as
            // a recycled holder may still carry it.
            contentView.setTextLineAutoAdjust(1)
        } else {
            contentView.setTextLineAutoAdjust(Int.MAX_VALUE)
        }
        contentView.setData(msgHH.mText, msgHH.mSubText)
        bindTime(msgHH.mPushTimeInSeconds)
        bindTips(msgHH)
        bindButton(msgHH.mActionButton)
        adjustTitle()
    }

    private fun bindTime(time: Long): KfTextView {
        // Zero or negative push times hide the time view; seconds are multiplied by 1000 because
        // the formatter takes milliseconds, e.g. 1700000000 becomes 1700000000000.
        time.takeIf { it > 0 }?.let {
            val formatPostTime = TimeUtil.format(
                time * 1000,
                "MM月dd日 HH:mm"
            )
            // A null formatter result also falls through to hiding the time view.
            formatPostTime?.let {
                timeTextView.text = formatPostTime
                timeTextView.visibility = View.VISIBLE
                return@bindTime timeTextView
            }
        }
        timeTextView.visibility = View.GONE
        return timeTextView
    }

    private fun bindButton(btnInfo: HomeMsg.ActionButton?): KfTextView {
        // A null button, null text or empty text all hide the button.
        btnInfo?.mText?.takeUnless { TextUtil.isEmpty(it) }?.let {
            btn.text = it
            btn.visibility = View.VISIBLE
            return@bindButton btn

        }
        btn.visibility = View.GONE
        return btn
    }

    private fun bindTips(msg: HomeMsg) {
        // Any failure (null or non-JSON mExtendValue, missing "third_text", non-string value)
        // yields null and the tips view is hidden rather than throwing.
        val tipStr = runCatching {
            JsonParser().parse(
                msg.mExtendValue
            ).asJsonObject.get("third_text").asString
        }.getOrDefault(null)
        tipStr?.takeUnless { TextUtil.isEmpty(it) }?.let {
            tipsTextView.text = it
            tipsTextView.visibility = View.VISIBLE
            return@bindTips
        }
        tipsTextView.visibility = View.GONE
    }

    override fun onClick(v: View) {
        when (v.id) {
            itemView.id -> {
                // Clicks are only possible after bind has set currentMsg; a click before the first
                // bind would throw here.
                this.onCardClick(currentMsg!!)
            }
            btn.id -> {
                this.onBtnClick(currentMsg!!)
            }
        }
    }

    companion object {
        const val TITLE_MAX_EMS_10 = 10
        const val TITLE_MAX_EMS_DEFAULT = 16
        private val LAYOUT_ID = R.layout.hh_home_layout_normal_msg_cardview

        @JvmStatic
        fun getLayoutResId() = LAYOUT_ID

        /**
         * applyStyle runs once at creation, not on each bind, because the style does not depend on
         * the message.
         */
        fun create(layoutInflater: LayoutInflater, root: ViewGroup?): HHHomeListAdapter.ViewHolder {
            val itemView = layoutInflater.inflate(getLayoutResId(), root, false)
            val holder = HomeNormalNewMsgViewHolder(itemView)
            holder.applyStyle()
            return holder
        }
    }
}
