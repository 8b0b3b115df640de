package pj;

import com.didi.sdk.business.core.modesettings.model.DispatchOrder;
import com.didi.sdk.business.core.modesettings.model.Switch;

import java.util.List;

import oj.BaseView;

/**
 * View contract driven by DispatchPresenter, which shows or hides the whole dispatch section.
 */
public interface DispatchView extends BaseView {

    void setCardInfo(DispatchOrder.CardInfo cardInfo);

    void setButtonList(List<Switch> buttonList);

    void setGroupTitle(String groupTitle);

    void setVisible(boolean visible);

}
