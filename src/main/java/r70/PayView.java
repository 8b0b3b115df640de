package r70;

import k70.PayCallback;

/**
 * View that shows pay data and forwards user actions to the bound callback.
 */
public interface PayView extends ViewProvider {

    boolean isInteractive();
    void bindPayCallback(PayCallback payCallback);
    void showPayData(Object payData);
}
