package payrequest;

import com.fin.pay.pay.net.response.FinPayBaseResponse;

import j70.EventBus;
import m70.FinPayApi;
import payapi.PayQuery;

/**
 * Asks the pay server for the running order's result; the server answers the query as a success
 * only once the order is paid, which ends the polling of PayQuery with success.
 */
public final class PayRequestManager {
    public static final String EVENT_QUERY = "fin_pay_event_query";

    private static final PayRequestManager INSTANCE = new PayRequestManager();

    private PayRequestManager() {
        EventBus.instance().register(EVENT_QUERY, (name, data) -> onQueryAnswer((FinPayBaseResponse) data));
    }

    public static PayRequestManager getInstance() {
        return INSTANCE;
    }

    public void queryPayResult() {
        FinPayApi.getInstance().queryOrder();
    }

    private void onQueryAnswer(FinPayBaseResponse response) {
        if (response == null || !response.isSuccess()) {
            return;
        }
        PayQuery query = PayQuery.getInstance();
        query.stopQuery();
        PayQuery.QueryCallback callback = query.getCallback();
        if (callback != null) {
            callback.onSuccess(response.error_code, response.error_msg);
        }
    }
}
