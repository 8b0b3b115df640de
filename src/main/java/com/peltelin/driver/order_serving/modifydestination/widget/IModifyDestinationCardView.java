package com.peltelin.driver.order_serving.modifydestination.widget;

import com.didi.sdk.business.view.base.IComponentView;
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel;

/**
 * Contract between the presenter and the destination-change card; updateCountdown takes whole
 * seconds.
 */
public interface IModifyDestinationCardView extends IComponentView {
    void bindModel(RequestModifyDestinationModel model);
    void setPresenter(ModifyDestinationPresenter presenter);
    void updateCountdown(int countdown);
    void openDialog();
    void closeDialog();
    void hide();
    void dismiss();
}
