package com.didi.sdk.business.core.sfc.home.widget

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.SfcTravelConfirmBinding
import com.didi.sdk.business.api.ErrorToaster
import com.didi.sdk.business.api.ActivityTracker
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import com.didi.sdk.business.view.DialogManager
import com.didi.sdk.foundation.tools.dimenPx
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.appContext
import com.didi.sdk.tools.utils.ktx.resString
import com.didi.sdk.tools.utils.ktx.resStringFormat
import dialog.SimpleBaseDialogFragment
import items.TravelItems
import binders.CarItemViewBinder
import binders.SeatItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter
import decoration.GridSpaceDecoration
import decoration.LinearSpaceDecoration

/**
 * 确认搭车信息
 *
 *
 * 可选：车型
 * 必选：车上人数
 */
class SFCTravelConfirmDialog(
    private val confirmInfo: ConfirmInfo? = null,
    private val selectCarItem: ConfirmInfo.CarItem? = null,
    private val selectSeatCount: Int? = null,
    private val disableSeatCount: Int? = null
) : SimpleBaseDialogFragment() {


    interface OnSelectListener {
        fun onSelected(carItem: TravelItems.CarItem?, seatItem: TravelItems.SeatItem, display: String)
    }

    companion object {
        /**
         * 在当前页面弹出确认弹窗
         */
        @JvmOverloads
        fun show(
            confirmInfo: ConfirmInfo?,
            selectCarItem: ConfirmInfo.CarItem?,
            selectSeatCount: Int? = null,
            disableSeatCount: Int? = null,
            listener: OnSelectListener
        ) {
            val currentActivity = ActivityTracker.getInstance().topActivity
            // When the top activity is not a FragmentActivity, a null fragment manager is passed
            // on to DialogManager.
            val fragmentActivity = currentActivity as? FragmentActivity
            val selectDialog = SFCTravelConfirmDialog(confirmInfo, selectCarItem, selectSeatCount, disableSeatCount)
            selectDialog.setListener(listener)
            DialogManager.get().show(fragmentActivity?.supportFragmentManager, selectDialog, 0)
        }
    }

    private var selectConfirmChangedListener: OnSelectListener? = null

    fun setListener(listener: OnSelectListener) {
        this.selectConfirmChangedListener = listener
    }

    /**
     * Inflated in the initializer with the application context, so the views exist before
     * onCreateView runs and are not themed by the hosting activity.
     */
    private val binding: SfcTravelConfirmBinding = SfcTravelConfirmBinding.inflate(LayoutInflater.from(appContext()))

    private val carListAdapter = MultiTypeAdapter()
    private val seatListAdapter = MultiTypeAdapter()

    private val carItems: ArrayList<TravelItems.CarItem> = arrayListOf()
    private val seatItems: ArrayList<TravelItems.SeatItem> = arrayListOf()

    private fun bindConfirmClick() {
        binding.layoutBottom.tvConfirm.setOnClickListener { v ->
            onConfirmClick(v)
        }
    }

    private fun updateContent() {
        // header title
        binding.layoutTitle.tvTitle.text =
            if (TextUtil.isEmpty(confirmInfo?.title))
                resString(R.string.hh_sfc_travel_confirm_info_title)
            else
                confirmInfo?.title

        // 车上人数 title
        binding.tvSeatTitle.text =
            if (TextUtil.isEmpty(confirmInfo?.seatInfo?.title))
                resString(R.string.hh_sfc_travel_confirm_info_seat_title)
            else confirmInfo?.seatInfo?.title

        //  确定按钮 title
        binding.layoutBottom.tvConfirm.text = resString(R.string.hh_sfc_btn_confirm)

        // 车型列表
        var hasSelected = false
        confirmInfo?.carItems?.forEach {
            // Cars are matched by carId, so several entries with the same id would all start
            // selected.
            val isSelected = TextUtil.isEqual(it.carId, selectCarItem?.carId)
            hasSelected = hasSelected || isSelected
            carItems.add(
                TravelItems.CarItem(
                    carItem = it,
                    isSelected = isSelected
                )
            )
        }
        // 默认选择第一个
        if (!hasSelected) {
            // When no car matches the preselected id, the first car is selected; with an empty car
            // list nothing is selected and the list is hidden.
            carItems.firstOrNull()?.isSelected = true
        }
        carListAdapter.items = carItems
        carListAdapter.notifyDataSetChanged()
        binding.rvCarList.visibility = if (carItems.isEmpty()) View.GONE else View.VISIBLE

        // 人数列表
        val seatCount = getSeatCount()
        // 未传入选中人数时，默认选择最大人数
        var selectedCount = seatCount
        // A missing, zero or negative preselected count falls back to the largest count; a value
        // above the seat count is clamped, e.g. 6 with 4 seats selects 4.
        if (selectSeatCount != null && selectSeatCount >= 1) {
            // (1 <= selectSeatCount <= seatCount)
            selectedCount = minOf(seatCount, selectSeatCount)
        }
        // Seat items hold counts 1..seatCount; index selectedCount - 1 marks the selected one.
        for (index in 0 until seatCount) {
            seatItems.add(
                TravelItems.SeatItem(
                    count = index + 1,
                    isSelected = (index == (selectedCount - 1))
                )
            )
        }
        seatListAdapter.items = seatItems
        seatListAdapter.notifyDataSetChanged()
    }

    private fun onConfirmClick(view: View) {
        val carItem = carItems.firstOrNull { it.isSelected }
        // A car is required only when the list has entries; with no cars the listener receives a
        // null car item.
        if (carItems.isNotEmpty() && carItem == null) {
            ErrorToaster.get().show(R.string.hh_sfc_travel_confirm_info_please_select_car_tip)
            return
        }

        val seatItem = seatItems.firstOrNull { it.isSelected }
        if (seatItem == null) {
            ErrorToaster.get().show(R.string.hh_sfc_travel_confirm_info_please_select_seat_tip)
            return
        }

        val seatInfo = resStringFormat(R.string.hh_sfc_travel_confirm_info_seat_template, seatItem.count)
        // The car name is followed by "·" only when it is non-empty, so without a name the display
        // is just the seat text.
        val selectedInfo = "${if (TextUtil.isEmpty(carItem?.carItem?.name)) "" else "${carItem?.carItem?.name}·"}$seatInfo"

        this.selectConfirmChangedListener?.onSelected(
            carItem = carItem,
            seatItem = seatItem,
            display = selectedInfo
        )

        // The dialog is dismissed only after the listener has been notified; failed validation
        // above returns early and keeps it open.
        dismiss()
    }

    private fun initView() {
        // dialog config
        var builder = DialogConfig.Builder()
        builder.setCancelable(true)
        // The dialog can be closed with back but not by tapping outside, and the close button is
        // hidden below, so confirm is the main way out.
        builder.setCanceledOnTouchOutside(false)
        builder.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        builder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        applyConfig(builder.build())

        // layout
        // hidden close btn
        binding.layoutTitle.ivClose.visibility = View.GONE

        val carEdgeSpace = dimenPx(R.dimen._11_dp)
        // car item list (default first select)
        binding.rvCarList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        binding.rvCarList.addItemDecoration(
            LinearSpaceDecoration(
                carEdgeSpace = 0,
                space = carEdgeSpace
            )
        )
        binding.rvCarList.adapter = carListAdapter
        carListAdapter.register(TravelItems.CarItem::class.java, CarItemViewBinder { selectItem ->
            carItems.forEach {
                // Selection is single choice: every item is reset and only the tapped car id stays
                // selected.
                val isSelected = it.carItem.carId == selectItem.carItem.carId
                it.isSelected = isSelected
            }
            carListAdapter.notifyDataSetChanged()
        })

        // 车上人数
        val seatEdgeSpace = dimenPx(R.dimen._11_dp)
        // seat item list (default last count select)
        binding.rvSeatList.layoutManager = GridLayoutManager(context, 4)
        binding.rvSeatList.addItemDecoration(
            GridSpaceDecoration(
                column = 4,
                columnSpace = seatEdgeSpace,
                rowSpace = seatEdgeSpace
            )
        )
        binding.rvSeatList.adapter = seatListAdapter

        val seatCount = getSeatCount()
        // The null default of 0 and the clamp keep the value passed to SeatItemViewBinder within
        // 0..seatCount, e.g. 6 with 4 seats gives 4.
        val lastSeat = minOf(disableSeatCount ?: 0, seatCount)
        seatListAdapter.register(TravelItems.SeatItem::class.java, SeatItemViewBinder(lastSeat) { selectItem ->
            seatItems.forEach {
                // Seat counts are unique (1..seatCount), so exactly one seat item remains
                // selected.
                val isSelected = it.count == selectItem.count
                it.isSelected = isSelected
            }
            seatListAdapter.notifyDataSetChanged()
        })
    }

    private fun getSeatCount(): Int {
        // A null or non-positive count falls back to 4, so the seat list is never empty and always
        // has a selectable entry.
        val count = confirmInfo?.seatInfo?.count ?: 4
        return if (count >= 1) count else 4
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (selectConfirmChangedListener == null) {
            // Re-created by the system without its content and listener: nothing left to show.
            dismissAllowingStateLoss()
        }
        // 内容初始化
        initView()
        bindConfirmClick()
        // Must run after initView, which registers the binders and sets the adapters before items
        // are assigned here.
        updateContent()
        return binding.root
    }

}
