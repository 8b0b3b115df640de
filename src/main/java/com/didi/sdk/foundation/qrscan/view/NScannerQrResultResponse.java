package com.didi.sdk.foundation.qrscan.view;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** Answer of dGetQrUrl: the page a scanned QR code leads to. */
public class NScannerQrResultResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        public String url;
    }
}
