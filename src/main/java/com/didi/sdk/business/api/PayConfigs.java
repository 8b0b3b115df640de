package com.didi.sdk.business.api;

import androidx.annotation.Nullable;

/** Payment service of the app: starts a payment at the cashier and reports its outcome. */
public interface PayConfigs {

    /** Settings of the payment channel, supplied by the app at start. */
    interface Config {
        String getPayHost();

        int getPayType();

        String getPayId();

        String getAppId2();
    }

    /** What the cashier needs from the app. */
    interface PayInfo {
        String getWxAppId();

        String getTcTerminal();

        /** Key of the cashier host in {@link HostConfig}. */
        String getHostKey();

        /** 1 for the light theme, anything else for the default one. */
        int getThemeType();
    }

    /** Outcome of one payment. */
    interface ResultCallback {
        void onSuccess();

        void onCancel();
    }

    /** Registered observer of the payment service. */
    interface Listener {
        /** A pay push came for the order: paid or not, with the text to show. */
        void onPayPushed(String oid, boolean paid, String message);
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setPayInfo(PayInfo payInfo);

    void startPay(String outTradeId, int source, @Nullable String successToast, ResultCallback callback);
}
