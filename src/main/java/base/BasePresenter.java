package base;

import android.content.Intent;

import o70.BasePage;
import p70.CashierPage;
import page.Page;
import page.PageCallback;
import r70.ViewProvider;

/**
 * The presenter of a cashier screen's first page: it builds its view once its screen is there,
 * and opens the screen's other pages for a result, which comes back to its onActivityResult.
 */
public abstract class BasePresenter<V extends ViewProvider> extends CashierPage<V> {

    /** The screen is there: the presenter builds its view. */
    public abstract void onViewCreated();

    public abstract void onResume();

    /**
     * Opens page over this one with data (the pay data of a page that takes it); the page's result
     * closes it and comes back as an activity result.
     */
    public void openPage(BasePage page, int requestCode, Object data) {
        page.setCallback(new PageCallback() {
            @Override
            public void onResult(Page origin, int code, int resultCode, Intent result, boolean success) {
                host.removePage(origin);
                onActivityResult(code, resultCode, result);
            }

            @Override
            public void onEvent(Page origin, int eventType, Object eventData) {
                handleEvent(eventData);
            }
        });
        if (page instanceof k70.PageCallback) {
            ((k70.PageCallback) page).onPayData(data);
        }
        host.startPageForResult(page, requestCode);
    }
}
