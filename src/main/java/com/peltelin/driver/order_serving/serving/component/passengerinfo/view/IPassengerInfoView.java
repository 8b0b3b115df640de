package com.peltelin.driver.order_serving.serving.component.passengerinfo.view;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.view.base.IBaseView;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter.PassengerInfoPresenter;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.peltelin.driver.order_serving.serving.model.TagInfo;

import java.util.List;

/**
 * Contract for the passenger info card shown while an order is being served; the presenter pushes
 * order state into it through these setters.
 */
public interface IPassengerInfoView extends IBaseView {
    void setTripStatus(String status);

    void setTopCategoryIcon(String orderCategoryIcon);

    void bindContactButton(IMServiceProvider.ContactBtnControlInfo controlInfo);

    void destroyImView();

    void setToAddress(String address);

    void setTags(List<TagInfo> tagInfoList);

    void setLateControl(OrderLateControl lateControl);

    void setStatusMsg(CharSequence text);

    void setIMSessionId(long sessionId);

    void setMsgBoxTextVisibility(boolean visible);

    /**
     * While navigating, the view hides tags and the late message.
     */
    void setNaving(boolean isNaving);

    void setPresenter(PassengerInfoPresenter presenter);

    void setOrderInfo(NOrderInfo currentOrderInfo);
}
