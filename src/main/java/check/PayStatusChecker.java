package check;

import com.fin.pay.pay.net.response.FinPayBaseResponse;

import j70.EventBus;

/**
 * Waits for the pay server's answer to the payment that is being made (FinPayApi.prepay posts it
 * as "fin_pay_event_prepay") and tells the page how it ended. One payment is watched at a time.
 */
public class PayStatusChecker {
    public static final String EVENT_PREPAY = "fin_pay_event_prepay";

    /** How the payment ended. */
    public interface StatusCallback {
        void onPaySuccess();

        void onPayFailed(int code, String message);
    }

    private static final PayStatusChecker INSTANCE = new PayStatusChecker();

    private EventBus.Subscriber pending;

    public static PayStatusChecker getInstance() {
        return INSTANCE;
    }

    public synchronized void checkPayStatus(final StatusCallback callback) {
        if (pending != null) {
            EventBus.instance().unregister(EVENT_PREPAY, pending);
        }
        pending = new EventBus.Subscriber() {
            @Override
            public void onEvent(String name, Object data) {
                EventBus.instance().unregister(EVENT_PREPAY, this);
                synchronized (PayStatusChecker.this) {
                    if (pending == this) {
                        pending = null;
                    }
                }
                FinPayBaseResponse response = (FinPayBaseResponse) data;
                if (response.isSuccess()) {
                    callback.onPaySuccess();
                } else {
                    callback.onPayFailed(response.error_code, response.error_msg);
                }
            }
        };
        EventBus.instance().register(EVENT_PREPAY, pending);
    }
}
