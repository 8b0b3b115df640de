package othersettings;

import com.didi.sdk.business.core.modesettings.model.CountyOrder;
import com.didi.sdk.business.core.modesettings.model.FiterOrder;
import com.didi.sdk.business.core.modesettings.model.GoodOrderInfo;
import com.didi.sdk.business.core.modesettings.model.RealItems;
import com.didi.sdk.business.core.modesettings.model.Switch;

import java.util.List;

import mvp.BaseView;

/**
 * Receives the parts of the other-settings entry from OtherPresenter; any setter may get null.
 */
public interface OtherView extends BaseView {
    void setButtonList(List<Switch> buttonList);
    void setTrafficControl(FiterOrder.TrafficControl trafficControl);
    void setGroupTitle(String title);
    void setGoodOrderInfo(GoodOrderInfo goodOrder);
    void setRealDest(RealItems.RealDest realDest);
    void setCountyOrder(CountyOrder countyOrder);
    /**
     * Called first on every response, before any data setter.
     */
    void setVisible(boolean visible);


}
