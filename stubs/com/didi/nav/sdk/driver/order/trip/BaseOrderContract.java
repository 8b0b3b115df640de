// Stand-in for the navigation SDK's order page contract: the presenter an order page is attached to.
package com.didi.nav.sdk.driver.order.trip;

public interface BaseOrderContract {
    interface Presenter {
    }
}
