// Stand-in for the cashier SDK's result callback: paid, or closed without paying.
package com.kf.universal.open.callback;

public interface PayCallback {
    void onSuccess();

    void onCancel();
}
