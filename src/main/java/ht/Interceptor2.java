package ht;

import android.content.Context;

/**
 * One step of the push dispatch chain: it looks at the chain's message and either calls proceed
 * to hand it on, or stops it.
 */
public interface Interceptor2 {

    void intercept(Chain chain);

    interface Chain {
        Context getContext();

        PushMessage getMessage();

        void proceed(PushMessage message);
    }
}
