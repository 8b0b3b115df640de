package payentry;

import android.content.Context;

import paytask.PayTaskManager;

/**
 * 抽象的API的单例模式,支付任务统一入口
 */
public class PayTaskEntry {

    public static PayTaskEntry getInstance() {
        return Holder.instance;
    }

    /**
     * Manager initialisation runs on the pay thread pool, so it may not be done when this returns.
     */
    public void init(final Context context) {
        paythread.PayThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                PayTaskManager.getInstance().init(context);
            }
        });
    }

    /**
     * The instance is created when the holder class is first used, which happens on the first
     * getInstance call.
     */
    public static class Holder {
        public static PayTaskEntry instance = new PayTaskEntry();
    }

    public PayTaskEntry() {

    }

}
