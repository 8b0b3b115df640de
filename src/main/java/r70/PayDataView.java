package r70;

import k70.PageCallback;

/** A pay page's view that shows the pay data and belongs to the page it is attached to. */
public interface PayDataView extends ViewProvider {
    void attachPage(PageCallback page);

    void showPayData(Object payData);
}
