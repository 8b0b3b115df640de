package ht;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.sdk.messagecenter.db.MessageCenterDB;
import com.didi.sdk.messagecenter.model.ExternalMessage;

import ft.PushRecord;
import ft.PushRecordDao;
import pt.PushLogger;
import pt.PushTracker;

/**
 * Drops pass-through arrivals whose message id has already been recorded; every other action
 * passes straight through.
 */
public class DistinctInterceptor implements Interceptor2 {

    @Override
    public void intercept(final Chain chain) {
        final PushMessage message = chain.getMessage();
        if (ExternalMessage.Action.PASS_THROUGH_ARRIVE != message.action) {
            chain.proceed(message);
            return;
        }

        // Messages with no id cannot be checked for repeats, so they go on unfiltered and are only
        // logged.
        final String messageId = PushTracker.getMessageId(message.message);
        if (TextUtils.isEmpty(messageId)) {
            chain.proceed(message);
            PushLogger.error("DistinctInterceptor find message with empty message id. message: " +
                    message.message);
            return;
        }

        // The database lookup runs off the calling thread; the chain resumes later on the main
        // thread, or not at all.
        runOnBackground(new CheckTask(this, messageId, message, chain));
    }

    public final void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper())
                .post(runnable);
    }

    public final void runOnBackground(Runnable task) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
    }

    static class CheckTask implements Runnable {

        final DistinctInterceptor interceptor;
        final String messageId;
        final PushMessage message;
        final Interceptor2.Chain chain;

        CheckTask(DistinctInterceptor interceptor, String messageId, PushMessage message,
                  Interceptor2.Chain chain) {
            this.interceptor = interceptor;
            this.messageId = messageId;
            this.message = message;
            this.chain = chain;
        }

        @Override
        public void run() {
            // If the lookup or insert throws, intercept stays false, so on failure the message is
            // let through rather than dropped.
            boolean intercept = false;
            try {
                PushRecord table = new PushRecord(messageId, "", "", message.type);
                MessageCenterDB database = MessageCenterDB.getInstance(chain.getContext());
                PushRecordDao dao = database.pushRecordDao();
                // Count comes before insert: the first arrival sees 0 and passes, and later ones
                // with the same id see at least 1 and are dropped.
                synchronized (DistinctInterceptor.class) {
                    long exist = dao.count(messageId);
                    intercept = exist > 0;
                    dao.insert(table);
                }
            } catch (Exception e) {
                PushLogger.error("DistinctInterceptor on Exception: " + e.getMessage());
            }
            if (intercept) {
                PushLogger.info("Intercepted by DistinctInterceptor: " + message.message);
            } else {
                // Later interceptors and listeners always run on the main thread for messages that
                // pass this check.
                interceptor.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        chain.proceed(message);
                    }
                });
            }
        }
    }
}
