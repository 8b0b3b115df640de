package r4;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Page names used by the pickup flow, separate from MapPageNames.
 */
public class PickupPageNames {
    public static final String HOME_PAGE = "homepage";
    public static final String PICKUP_CONFIRM = "pickupconfirm";

    @Retention(RetentionPolicy.SOURCE)
    public @interface PageName {

    }
}
