package ht;

/**
 * Last link of the chain: it hands the message to listeners and never calls proceed.
 */
public class ListenerInterceptor implements Interceptor2 {
    @Override
    public void intercept(Chain chain) {
        final PushMessage message = chain.getMessage();
        PushDispatcher.getInstance().dispatchPush(message.type, message.message, message.action);
    }
}
