package s9;

import com.didi.nav.sdk.common.navigation.NavigationContext;
import com.didi.nav.sdk.driver.order.trip.BaseOrderModel;

/**
 * Adds nothing beyond BaseOrderModel; the context is only passed up.
 */
public class TripModel extends BaseOrderModel implements TripContract.Model {
    public TripModel(NavigationContext context) {
        super(context);
    }
}
