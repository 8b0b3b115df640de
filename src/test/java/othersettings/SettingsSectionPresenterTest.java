package othersettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.core.modesettings.model.CountyOrder;
import com.didi.sdk.business.core.modesettings.model.DispatchOrder;
import com.didi.sdk.business.core.modesettings.model.GoodOrderInfo;
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import pj.DispatchPresenter;
import pj.DispatchView;

/** Listen-mode settings sections show or hide themselves from the settings response. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSectionPresenterTest {

    /** A view that records the last argument of each call by method name. */
    @SuppressWarnings("unchecked")
    private static <V> V recorder(Class<V> type, Map<String, Object> calls) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, m, args) -> {
                    calls.put(m.getName(), args == null ? null : args[0]);
                    return null;
                });
    }

    private static ListenModeResponse response() {
        ListenModeResponse r = new ListenModeResponse();
        r.data = new ListenModeResponse.Data();
        return r;
    }

    @Test
    public void otherSectionShowsWhenAnySectionHasDataAndHidesOtherwise() {
        Map<String, Object> calls = new LinkedHashMap<>();
        OtherPresenter presenter = new OtherPresenter(RuntimeEnvironment.getApplication(), recorder(OtherView.class, calls));

        ListenModeResponse r = response();
        r.data.goodOrder = new GoodOrderInfo(); // items and goods both null: empty
        r.data.countyOrder = new CountyOrder();
        presenter.onResponse(r);
        assertEquals(Boolean.FALSE, calls.get("setVisible"));
        assertFalse(calls.containsKey("setCountyOrder"));

        calls.clear();
        r.data.countyOrder.orderInfo = new CountyOrder.OrderInfo();
        r.data.countyOrder.orderInfo.list = new ArrayList<>();
        presenter.onResponse(r);
        assertEquals(Boolean.TRUE, calls.get("setVisible"));
        assertEquals(r.data.countyOrder, calls.get("setCountyOrder"));
        assertFalse(calls.containsKey("setGroupTitle"));

        calls.clear();
        presenter.onResponse(null);
        assertEquals(Collections.singletonMap("setVisible", Boolean.FALSE), calls);
    }

    @Test
    public void dispatchSectionNeedsACardOrSettingItems() {
        Map<String, Object> calls = new LinkedHashMap<>();
        DispatchPresenter presenter = new DispatchPresenter(RuntimeEnvironment.getApplication(), recorder(DispatchView.class, calls));

        ListenModeResponse r = response();
        r.data.dispatchOrder = new DispatchOrder();
        presenter.onListenModeResponse(r);
        assertEquals(Collections.singletonMap("setVisible", Boolean.FALSE), calls);

        calls.clear();
        r.data.dispatchOrder.groupTitle = "dispatch";
        r.data.dispatchOrder.cardInfo = new DispatchOrder.CardInfo();
        presenter.onListenModeResponse(r);
        assertEquals(Boolean.TRUE, calls.get("setVisible"));
        assertEquals("dispatch", calls.get("setGroupTitle"));
        assertEquals(r.data.dispatchOrder.cardInfo, calls.get("setCardInfo"));
        assertTrue(!calls.containsKey("setButtonList"));
    }
}
