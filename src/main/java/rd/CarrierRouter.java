package rd;

import android.content.Context;

import com.fin.pay.pay.FinPayPageSDK;

/** Opens a wallet page by its URL in the pay web page. */
public final class CarrierRouter {
    private CarrierRouter() {
    }

    public static void openPage(CarrierParam param) {
        Context context = param.activity != null ? param.activity : com.didi.sdk.tools.utils.ktx.AppContext.getContext();
        FinPayPageSDK.openNativeWeb(context, param.url, null, null);
    }
}
