package sign;

import android.content.Context;

import com.didi.payment.sign.sdk.impl.SignApiImpl;
import com.didi.payment.sign.sdk.open.ISignApi;

import signimpl.SignServiceImpl;

public class SignFactory {

    /**
     * Public, but it always throws, so only the static factory methods can be used.
     */
    public SignFactory() {
        throw new RuntimeException(getClass().getSimpleName() + " should not be instantiated");
    }

    public static SignService createSignService(Context context) {
        return new SignServiceImpl(context);
    }

    public static ISignApi createSignApi() {
        return new SignApiImpl();
    }

}
