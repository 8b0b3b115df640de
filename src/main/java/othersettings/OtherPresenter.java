package othersettings;

import android.content.Context;

import com.didi.sdk.business.core.modesettings.SpiDepsApi;
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;

import mvp.BasePresenter;

public class OtherPresenter extends BasePresenter<OtherView> {
    public static final String TAG = "OtherPresenter";

    public OtherPresenter(Context context, OtherView view) {
        super(context, view);
    }

    /**
     * Shows the entry if any of three sections has data, else hides it and logs.
     */
    @Override
    public void onResponse(ListenModeResponse data) {
        if (data != null && data.data != null) {

            // Hide the entry only when none of the sections carries data
            if (data.data.fiterOrder == null  ||  data.data.fiterOrder.settingItems == null) {
                // && binds tighter than ||: goodOrder counts as empty when null or when both items
                // and goods are null.
                if (data.data.goodOrder == null || data.data.goodOrder.getItems() == null && data.data.goodOrder.getGoods() == null) {
                    // The entry is hidden only if all three sections are empty; realOrder alone
                    // never keeps it visible.
                    if (data.data.countyOrder == null || data.data.countyOrder.getOrderInfo() == null || data.data.countyOrder.getOrderInfo().getList() == null) {
                        view.setVisible(false);
                        SpiDepsApi.logInfo(TAG + ":fiter data is null,view gone!");
                        return;
                    }
                }
            }

            view.setVisible(true);

            // Each section is checked for null again because the entry can be visible with only
            // some sections present.
            if (data.data.fiterOrder != null) {
                view.setGroupTitle(data.data.fiterOrder.title);
            }
            // goodOrder and countyOrder are passed even when null, so the view must accept null.
            view.setGoodOrderInfo(data.data.goodOrder);
            if (data.data.fiterOrder != null && data.data.fiterOrder.settingItems != null) {
                view.setButtonList(data.data.fiterOrder.settingItems.buttonList);
            }

            if (data.data.realOrder != null && data.data.realOrder.items != null) {
                view.setRealDest(data.data.realOrder.items.realDest);
            }


            if (data.data.fiterOrder != null && data.data.fiterOrder.settingItems != null) {
                view.setTrafficControl(data.data.fiterOrder.settingItems.trafficControl);
            }
            view.setCountyOrder(data.data.countyOrder);
        } else {
            view.setVisible(false);
            SpiDepsApi.logInfo(TAG + ":fiter data is null,view gone!");
        }
    }
}
