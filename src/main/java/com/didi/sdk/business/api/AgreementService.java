package com.didi.sdk.business.api;

import androidx.annotation.NonNull;

/** Asks the driver to agree to a protocol (terms, privacy policy) and signs it. */
public interface AgreementService {

    /** A protocol to agree to, with the texts and links of its dialog. */
    class Protocol {
        public boolean agreed;
        public String scene;
        public String docId;
        public String title;
        public String content;
        public String linkText;
        public String linkUrl;
        public String privacyLinkText;
        public String privacyLinkUrl;
        public String agreeButton;
        public String refuseButton;
    }

    /** onShown comes first when a dialog is shown, then one of the outcomes. */
    interface Callback {
        void onShown();

        void onSuccess();

        void onFailure();

        void onRefused();
    }

    void checkAgreement(@NonNull Protocol protocol, @NonNull Callback callback);
}
