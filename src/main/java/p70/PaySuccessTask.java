package p70;

/** Runs once the pay result query has found the order paid: the result page ends with success. */
public class PaySuccessTask implements Runnable {
    public final PayQueryCallback queryCallback;

    public PaySuccessTask(PayQueryCallback queryCallback) {
        this.queryCallback = queryCallback;
    }

    @Override
    public void run() {
        queryCallback.owner.finishWithSuccess();
    }
}
