package ce;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.sign.BaseSignPresenter;
import com.didi.payment.sign.sdk.sign.SignModel;
import com.didi.payment.sign.sdk.sign.SignPresenter;
import com.fin.pay.pay.FinPayPageSDK;

import java.util.HashMap;
import java.util.Map;

import md.SignPageLauncher;

import yd.SignListener;

public class SignWebPresenter extends BaseSignPresenter implements SignPresenter {

    // Set once the sign page has been opened; checked when the page returns.
    public boolean signPending = false;

    public SignWebPresenter(Context context) {
        super(context);
        // Fixed channel type used by the base presenter for this web signing flow.
        channelType = 183;
    }

    @Override
    public boolean isWebSign() {
        return true;
    }

    @Override
    public void onPageResume() {
        // Only a resume that follows opening the sign page triggers a query, and the flag is
        // cleared first so it runs once per opening.
        if (!signPending) return;
        signPending = false;
        querySignResult();
    }

    @Override
    public void handleResult(int i) {

    }

    @Override
    public void sign(@NonNull SignParam signParam, SignListener listener) {
        // The listener is stored before the request so later success or failure dispatch can reach
        // it.
        signListener = listener;
        signModel.requestSign(signParam.channelId,
                signParam.bindType, null, signParam.callBackParams, null, new SignModel.SignResultCallback() {
                    @Override
                    public void onFailure(int code, String error) {
                        dispatchError(SignWebPresenter.this, code, error);
                    }

                    @Override
                    public void onSuccess(SignResult signResult) {
                        dispatchSuccess(SignWebPresenter.this, signResult);
                    }
                });
    }

    public static void dispatchSuccess(SignWebPresenter signWebPresenter, SignResult signResult) {
        signWebPresenter.openSignUrl(signResult);
    }

    public static void dispatchError(SignWebPresenter signWebPresenter, int code, String error) {
        signWebPresenter.onSignFailure(code, error);
    }

    private void openSignUrl(@NonNull SignResult signResult) {
        // Set before the empty-URL check, so the next resume still queries the result even when no
        // page was opened.
        signPending = true;
        String url = signResult.signUrl;
        if (TextUtils.isEmpty(url)) return;
        StringBuilder urlBuilder = new StringBuilder(url);
        Map<String, String> appendParams = new HashMap<>();
        appendParams.put("utmSource", "pigApp");
        appendParams.put("utmMedium", "pigPay");
        appendParams.put("utmCampaign", "agreementPay");
        appendParams.put("utmContent", "paySetting");
        appendParams.put("channelId", "6019602014086021");
        // HashMap iteration order is unspecified, so the appended parameters may appear in any
        // order.
        for (Map.Entry<String, String> entry : appendParams.entrySet()) {
            // Every parameter is joined with "&", which assumes signUrl already carries a query
            // string; values are appended without encoding.
            urlBuilder.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }
        FinPayPageSDK.openNativeWeb(context, urlBuilder.toString(), SignPageLauncher.getStoredString(context, "token"), null);
        onSignPageShown();
    }
}
