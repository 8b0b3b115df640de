package com.peltelin.driver.ui;

/** Taps on the two links of {@link AgreementDialog}. */
public interface OnLinkClickListener {
    void onPrivacyLinkClick();

    void onAgreementLinkClick();
}
