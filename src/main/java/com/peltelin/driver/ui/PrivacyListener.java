package com.peltelin.driver.ui;

/**
 * Callbacks for the two link texts in the privacy dialog.
 */
public interface PrivacyListener {
    void onLinkClick();

    void onPrivacyLinkClick();
}
