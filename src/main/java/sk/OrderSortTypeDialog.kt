package sk

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType
import com.didi.sdk.foundation.tools.dimenPx
import com.didi.sdk.foundation.tools.inflateView
import com.didi.sdk.foundation.tools.stringRes
import com.didi.sdk.tools.widgets.KfTextView
import ui.ButtonStyler
import lv.BasePickerDialog
import lv.DataProvider
import lv.WindowConfig

class OrderSortTypeDialog(
        private var selectedListener: OnItemSelectedListener? = null
) : BasePickerDialog<OrderSelectorSortType>(), View.OnClickListener {

    interface OnItemSelectedListener {
        fun onItemSelected(item: OrderSelectorSortType, index: Int): Any
    }
    companion object {
        /**
         * Builds the dialog with its data and listener and shows it under a fixed tag so it can be
         * found in the fragment manager.
         */
        fun showDialog(fragmentManager: FragmentManager,
                       data: List<OrderSelectorSortType>,
                       selectedListener: OnItemSelectedListener): OrderSortTypeDialog {

            val dialog = OrderSortTypeDialog(selectedListener)
            dialog.setData(data)
            dialog.show(fragmentManager, "orderRankDialog")
            return dialog
        }
    }

    private val mCancelBtn: KfTextView
    private val mConfirmBtn: KfTextView
    private var mTempSelectIndex: Int? = null
    private var mInitSelectIndex: Int? = null


    init {
        val header = R.layout.hh_orderselector_layout_order_sort_type_dialog_header.inflateView()
        val title = header.findViewById<KfTextView>(R.id.titleView)
        title.text = stringRes(R.string.hh_orderselector_pls_select_order_rank_type)
        setHeaderView(header)

        val footerView = R.layout.hh_orderselector_layout_reserve_picker_dialog_bottom.inflateView()
        mCancelBtn = footerView.findViewById(R.id.cancelBtn)
        mCancelBtn.setOnClickListener(this)
        ButtonStyler.applyStyle(mCancelBtn, R.drawable.hh_shape_bg_btn_normal, false, 3)
        mConfirmBtn = footerView.findViewById(R.id.confirmBtn)
        mConfirmBtn.text = mConfirmBtn.resources?.getString(R.string.confirm)
        mConfirmBtn.setOnClickListener(this)
        ButtonStyler.applyStyle(mConfirmBtn, R.drawable.hh_shape_bg_btn_highlight, false, 3)
        setFooterView(footerView)
        setCancelable(true)
        applyWindowConfig(WindowConfig().let {
            it.backgroundResource = R.drawable.hh_bg_intercept_dialog
            it.paddingTop = 0
            it.paddingBottom = dimenPx(R.dimen._17_5_dp)
            it
        })
    }

    override fun dismiss() {
        // Dismissing a fragment that is not added or is hidden would fail, so it is skipped, and
        // any exception from the base dismiss is swallowed.
        if (isAdded && !isHidden) {
            runCatching { super.dismiss() }
        }
    }

    fun setData(data: List<OrderSelectorSortType>) {
        setDataProviders(
                object : DataProvider<OrderSelectorSortType> {
                    // The incoming argument is ignored; the list captured in setData is always
                    // returned.
                    override fun provide(data1: List<OrderSelectorSortType>?): List<OrderSelectorSortType> {
                        return data
                    }
                }
        )
    }

    fun setListener(selectedListener: OnItemSelectedListener? = null) {
        this.selectedListener = selectedListener
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.confirmBtn) {
            // The dialog is dismissed before onConfirm runs, so the listener is called after the
            // dialog has started closing.
            dismiss()
            onConfirm()
        } else if (id == R.id.cancelBtn) {
            // Cancelling restores the selection the dialog was opened with
            mTempSelectIndex = mInitSelectIndex
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        // Apply a selection requested before the pickers were shown
        mTempSelectIndex?.let {
            val index = it
            mInitSelectIndex = index
            // Posting defers setSelection until after layout, so the pickers are built and
            // visible; clearing mTempSelectIndex afterwards stops it being applied twice.
            view.post {
                setSelection(index)
                mTempSelectIndex = null
            }
        } ?: {
            // With no pending selection, the first default index becomes the value that cancel
            // restores.
            mInitSelectIndex = defaultSelectIndexes()[0]
        }.invoke()
    }

    override fun setupPickerLayout() {
        ((contentView.findViewById<View>(R.id.time_picker) as? ViewGroup))?.let {
            val params = it.layoutParams
            params.height = dimenPx(R.dimen._167_5_dp)
            it.layoutParams = params
        }
        super.setupPickerLayout()
    }

    override fun onColumnSelected(list: MutableList<OrderSelectorSortType>?, indexes: IntArray?) {
        selectedListener?.apply {
            // Only the first column is reported; list and indexes must be non-null and non-empty
            // or this throws.
            onItemSelected(list!![0], indexes!![0])
        }
    }

    fun setSelection(selectIndex: Int) {
        // A selection made while the dialog is hidden or being removed is kept in mTempSelectIndex
        // and applied from onViewCreated once the pickers exist.
        if (!isVisible || isRemoving) {
            mTempSelectIndex = selectIndex
        } else {
            numberPickers?.forEach {
                it.setPickedIndex(selectIndex)
            }
        }
    }
}
