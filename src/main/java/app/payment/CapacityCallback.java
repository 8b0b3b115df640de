package app.payment;

import android.os.Bundle;
import android.os.Message;

import callback.CapacityResultListener;

/**
 * Forwards a capacity query result to the manager's handler as message 4004, carrying the result
 * code as an Integer.
 */
public final class CapacityCallback implements CapacityResultListener
{
    public final PaymentManager manager;

    public CapacityCallback(PaymentManager paymentManager)
    {
        manager = paymentManager;
    }

    @Override
    public final void onResult(int i, Bundle bundle)
    {
        com.unionpay.utils.LogUtil.debug("uppay", (new StringBuilder("supportCapacity result:")).append(i).toString());
        // Without a handler the result is only logged and then dropped.
        if (PaymentManager.getHandler(manager) != null)
        {
            Message message = PaymentManager.getHandler(manager).obtainMessage(4004);
            message.obj = Integer.valueOf(i);
            PaymentManager.getHandler(manager).sendMessage(message);
        }
    }
}
