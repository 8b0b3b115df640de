package qrcode;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.HostProvider;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didi.sdk.foundation.qrscan.view.NScannerQrResultResponse;
import com.didi.sdk.tools.utils.Schedulers;

public class QrUrlRequester {

    /**
     * Runs the request on a background scheduler, so it returns before the request is sent.
     */
    public void fetchQrUrl(@NonNull final String result, final NetRequestCallback<NScannerQrResultResponse> netRequestCallback) {
        Schedulers.runInBackground(() -> requestQrUrl(result, netRequestCallback));
    }

    /**
     * Takes a raw callback, so the response type is not checked here.
     */
    public static void requestQrUrl(String result, NetRequestCallback netRequestCallback) {
        NetParam.Builder builder = new NetParam.Builder()
                .setHost(HostProvider.getInstance().getHost())
                .setRequestType(NetRequestType.GET)
                .setApiName("dGetQrUrl")
                .putParam("qr_code", Uri.encode(result));

        NetRequestManager.getInstance().sendRequest(builder.build(), netRequestCallback);
    }

}
