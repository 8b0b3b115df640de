package p70;

import o70.BasePage;
import r70.ViewProvider;

/** The cashier page: the first page of a cashier screen, which the page manager reports as current. */
public abstract class CashierPage<V extends ViewProvider> extends BasePage<V> {
}
