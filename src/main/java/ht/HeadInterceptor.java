package ht;

import pt.PushLogger;

/**
 * First link of the chain: logs every push as it enters dispatch and hands it on unchanged.
 */
public class HeadInterceptor implements Interceptor2 {
    @Override
    public void intercept(Chain chain) {
        PushMessage message = chain.getMessage();
        PushLogger.info("push enters dispatch: type=" + message.type + ", action=" + message.action
                + ", message=" + message.message);
        chain.proceed(message);
    }
}
