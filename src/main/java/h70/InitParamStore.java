package h70;

import com.fin.pay.pay.IFinPayInitParam;

import payapi.DidipayAPI;

/** The pay SDK's init parameters, as DidipayAPI holds them. */
public final class InitParamStore {
    private InitParamStore() {
    }

    public static IFinPayInitParam getInitParam() {
        return DidipayAPI.getInitParam();
    }
}
