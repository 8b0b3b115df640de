package app.payment;

import android.os.Handler;

/** The payment flow's manager: results of its queries come back to it on its handler. */
public class PaymentManager {

    /** What the handler gets for a capacity query result; obj is the result code. */
    public static final int MSG_CAPACITY_RESULT = 4004;

    private final Handler handler;

    public PaymentManager(Handler handler) {
        this.handler = handler;
    }

    /** The manager's handler; null for no manager or one without a handler. */
    public static Handler getHandler(PaymentManager manager) {
        return manager == null ? null : manager.handler;
    }
}
