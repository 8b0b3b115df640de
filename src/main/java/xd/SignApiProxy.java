package xd;

import com.didi.payment.sign.sdk.impl.SignApiImpl;
import com.didi.payment.sign.sdk.open.ISignApi;

/** Hands out the sign SDK's API, made on first use. */
public final class SignApiProxy {
    private static volatile ISignApi signApi;

    private SignApiProxy() {
    }

    public static ISignApi getSignApi() {
        if (signApi == null) {
            synchronized (SignApiProxy.class) {
                if (signApi == null) {
                    signApi = new SignApiImpl();
                }
            }
        }
        return signApi;
    }
}
