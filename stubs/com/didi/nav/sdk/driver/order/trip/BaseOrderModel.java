// Stand-in for the navigation SDK's order model: the navigation context it reads the order from.
package com.didi.nav.sdk.driver.order.trip;

import com.didi.nav.sdk.common.navigation.NavigationContext;

public class BaseOrderModel {
    public final NavigationContext context;

    public BaseOrderModel(NavigationContext context) {
        this.context = context;
    }
}
