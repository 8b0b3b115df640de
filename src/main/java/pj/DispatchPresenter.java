package pj;

import android.content.Context;

import com.didi.sdk.business.core.modesettings.SpiDepsApi;
import com.didi.sdk.business.core.modesettings.model.DispatchOrder;
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;

public class DispatchPresenter extends oj.BasePresenter<DispatchView> {

    public static final String TAG = "DispatchPresenter";

    public DispatchPresenter(Context context, DispatchView view) {
        super(context, view);
    }

    @Override
    public void onListenModeResponse(ListenModeResponse response) {
        // The section is shown when either the card or the setting items exist, so setCardInfo may
        // receive null.
        if (response != null && response.data != null
                && response.data.dispatchOrder != null
                && (response.data.dispatchOrder.cardInfo != null
                || response.data.dispatchOrder.settingItems != null)) {
            view.setVisible(true);
            DispatchOrder dispatchOrder = response.data.dispatchOrder;
            view.setGroupTitle(dispatchOrder.groupTitle);
            view.setCardInfo(dispatchOrder.cardInfo);
            if (dispatchOrder.settingItems != null) {
                // The button list is only pushed when setting items exist, so a view keeps its
                // previous list otherwise.
                view.setButtonList(dispatchOrder.settingItems.buttonList);
            }
        } else {
            // Any missing link in the response chain hides the view and logs once per response.
            view.setVisible(false);
            SpiDepsApi.log(TAG + ":dispatch order is null,view gone!");
        }
    }
}
