package com.sdk.address.commute.container

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.didi.sdk.view.dialog.CommonDialog
import com.sdk.address.R
import com.sdk.address.address.widget.CommonAddressBackupServerLayout
import com.sdk.address.commute.presenter.CommonAddressContract
import com.sdk.address.commute.presenter.CommonAddressPresenter
import com.sdk.address.commute.view.HomeCompanyItemView
import com.sdk.address.util.AddressLog
import com.sdk.address.util.PoiConverter
import com.sdk.poibase.AddressParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.common.RpcCommonPoi
import gf0.HomeCompanyListener
import gf0.NotifierStore
import java.lang.ref.WeakReference
import re0.ContainerHost
import se0.ReviseDialog

class CommonAddressContainer(hostActivity: ContainerHost.Host) : BaseAddressContainer(hostActivity), CommonAddressContract.View, HomeCompanyItemView.Listener {
    private var homeItemView: HomeCompanyItemView? = null
    private var companyItemView: HomeCompanyItemView? = null
    private var backupServerSwitch: CommonAddressBackupServerLayout? = null
    private var presenter: CommonAddressContract.Presenter? = null
    private var homeCompanyChangedListener: HomeCompanyChangedListener? = null

    override fun onCreateView(
        inflate: LayoutInflater,
        parent: LinearLayout,
        addressParam: AddressParam<*, *>
    ) {
        super.onCreateView(inflate, parent, addressParam)
        val containerView = inflate.inflate(R.layout.commute_container_common_address, parent)
        homeItemView = containerView.findViewById(R.id.home_company_item_home_view)
        // Item type 3 marks home and 4 marks company; onClickMenu and the presenter calls receive
        // these same numbers back.
        homeItemView?.setItemListener(3, this)
        companyItemView = containerView.findViewById(R.id.home_company_item_company_view)
        companyItemView?.setItemListener(4, this)
        backupServerSwitch = containerView.findViewById(R.id.home_company_item_backup_server_view)
        backupServerSwitch?.let { layout ->
            layout.setOnSwitchClickListener(View.OnClickListener {
                onClickBackupSwitch(layout.isBackupServerSwitchOn())
            })
        }
        val context = parent.context
        // Created after the item views are looked up, so update callbacks from the presenter find
        // the views already in place.
        presenter = CommonAddressPresenter(this, context, addressParam)
        homeCompanyChangedListener = HomeCompanyChangedListener(this)
        // Registered on the application-context notifier, which outlives this page; onDestroy must
        // remove this same instance or the notifier keeps receiving callbacks for a dead page.
        NotifierStore.getInstance(parent.context.applicationContext).getNotifier().addListener(homeCompanyChangedListener)
    }

    private fun onClickBackupSwitch(switch: Boolean) {
        AddressLog.d(TAG, "onClickBackupSwitch() switch== $switch")
        // The switch reports its current state: turning backup off goes through a confirmation
        // dialog first, while turning it on calls setBackupServer(true) directly with no prompt.
        if (switch) {
            showConfirmDialog()
        } else {
            presenter?.syncCommonAddress(true)
        }
    }

    override fun finishPage() {
        hostActivity.finishPage()
    }

    override fun onBackPressed(): Boolean {
        // Always returns true, so the host never handles back itself; leaving the page is left to
        // the presenter after it fetches the common addresses.
        presenter?.getCommonAddress2()
        return true
    }

    override fun showLoading(cancelable: Boolean) {
        hostActivity.setLoading(cancelable)
    }

    override fun refreshPage() {
        hostActivity.refreshPage()
    }

    override fun updateBackupServerSwitch(switch: Boolean) {
        AddressLog.d(TAG, "updateBackupServerSwitch() switch== $switch")
        backupServerSwitch?.setBackupServerSwitch(switch)
    }

    override fun updateHomeView(homePoi: RpcCommonPoi?) {
        AddressLog.d(TAG, "updateHomeView() displayName== ${homePoi?.displayName}")
        homeItemView?.setPoi(homePoi)
    }

    override fun updateCompanyView(companyPoi: RpcCommonPoi?) {
        AddressLog.d(TAG, "updateCompanyView() displayName== ${companyPoi?.displayName}")
        companyItemView?.setPoi(companyPoi)
    }

    override fun notifyBackupResult(success: Boolean) {
        hostActivity.onBackupResult(this, success)
    }

    override fun onClickMenu(itemType: Int) {
        AddressLog.d(TAG, "onClickMenu() itemType== $itemType")
        // Any type other than 3 is treated as company, so an unexpected value gets company texts.
        val reviseText = if (itemType == 3) R.string.revise_home_address else R.string.revise_company_address
        val deleteText = if (itemType == 3) R.string.delete_home_address else R.string.delete_company_address
        ReviseDialog.Builder()
                .setReviseText(reviseText)
                .setDeleteText(deleteText)
                .setListener(object : ReviseDialog.Listener {
                    override fun onReviseClick(dialog: DialogFragment) {
                        // The true flag marks an edit of an existing address, matched with the
                        // modify-success message; onClickToSet passes false with the set-success
                        // message.
                        presenter?.goToSelectPoi(hostActivity.context, itemType, true, R.string.poi_one_address_modify_success)
                        dialog.dismiss()
                    }

                    override fun onDeleteClick(dialog: DialogFragment) {
                        presenter?.deleteHomeCompany(itemType)
                        dialog.dismiss()
                    }
                }).build().show(hostActivity.supportFragmentManager, "revise_home_company_tag")
    }

    override fun onClickToSet(itemType: Int) {
        AddressLog.d(TAG, "onClickToSet() itemType== $itemType")
        presenter?.goToSelectPoi(hostActivity.context, itemType, false, R.string.poi_one_address_set_success)
    }

    private fun showConfirmDialog() {
        AddressLog.d(TAG, "showConfirmDialog()")

        // The dialog is built from the application context of the switch view; if the switch was
        // never found in the layout, no dialog is shown at all.
        val appContext = backupServerSwitch?.context?.applicationContext ?: return
        CommonDialog.Builder(appContext)
                .setTitle(appContext.getString(R.string.sync_dialog_title_msg))
                .setMessage(appContext.getString(R.string.sync_dialog_content_msg))
                .setNegativeButton(appContext.getString(R.string.sync_dialog_cancel_msg)) { dia, _ ->
                    dia.dismiss()
                }
                .setPositiveButton(R.string.sync_dialog_ok_msg) { dialog, _ ->
                    dialog.dismiss()
                    // Dismisses before calling the presenter, so the switch is only changed once
                    // the user confirms; cancelling leaves the presenter untouched.
                    presenter?.syncCommonAddress(false)
                }.setCancelable(false).create().show(hostActivity.supportFragmentManager, "sync_dialog_close_tag")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same application-context store as registration so the identical listener
        // instance is removed before the field is cleared.
        NotifierStore.getInstance(hostActivity.context.applicationContext).getNotifier().removeListener(homeCompanyChangedListener)
        homeCompanyChangedListener = null
    }

    // Forwards home/company changes to the container without keeping it alive.
    class HomeCompanyChangedListener(container: CommonAddressContainer) :
            HomeCompanyListener {
        /**
         * Held weakly so the app-wide notifier, which outlives this page, does not keep the
         * container and its views from being collected; each callback re-reads the reference and
         * does nothing once it is cleared.
         */
        private val weakReference: WeakReference<CommonAddressContainer> = WeakReference(container)

        override fun onHomeCompanyCleared() {
            // Reads the reference separately for each update, so if the container is collected
            // between the two calls the second one is skipped.
            weakReference.get()?.updateHomeView(null)
            weakReference.get()?.updateCompanyView(null)
        }

        override fun onHomeCleared() {
            weakReference.get()?.updateHomeView(null)
        }

        override fun onHomeChanged(poi: RpcPoi?) {
            weakReference.get()?.updateHomeView(PoiConverter.toCommonPoi(poi))
        }

        override fun onCompanyCleared() {
            weakReference.get()?.updateCompanyView(null)
        }

        override fun onCompanyChanged(poi: RpcPoi?) {
            weakReference.get()?.updateCompanyView(PoiConverter.toCommonPoi(poi))
        }

        override fun onHomeCompanyChanged(homePoi: RpcPoi?, companyPoi: RpcPoi?) {
            weakReference.get()?.updateHomeView(PoiConverter.toCommonPoi(homePoi))
            weakReference.get()?.updateCompanyView(PoiConverter.toCommonPoi(companyPoi))
        }

    }

    companion object {
        private const val TAG = "CommonAddressContainer"
    }
}
