package ht;

import android.content.Context;

import java.util.List;

/**
 * One link of the interceptor chain: index points at the interceptor to run next, and each proceed
 * builds a fresh chain one step further on.
 */
public class RealChain implements Interceptor2.Chain {
    public int index;
    public List<Interceptor2> interceptors;
    public PushMessage message;
    public Context context;

    public RealChain(Context context, PushMessage message, List<Interceptor2> interceptors, int index) {
        this.context = context;
        this.message = message;
        this.interceptors = interceptors;
        this.index = index;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public PushMessage getMessage() {
        return message;
    }

    @Override
    public void proceed(PushMessage message) {
        // Proceeding past the last interceptor is a programming error; the final interceptor must
        // not call proceed.
        if (index >= interceptors.size()) throw new AssertionError();

        // Call the next interceptor in the chain.
        ht.RealChain next = new ht.RealChain(context, message, interceptors, index + 1);
        // The interceptor at index gets a chain whose index is index + 1, so calling proceed on it
        // runs the following interceptor.
        Interceptor2 interceptor = interceptors.get(index);
        interceptor.intercept(next);
    }
}
