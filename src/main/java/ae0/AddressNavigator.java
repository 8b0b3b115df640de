package ae0;

import android.app.Activity;

import com.sdk.address.address.AddressException;
import com.sdk.address.address.DidiAddressTheme;
import com.sdk.poibase.PoiSelectParam;

/** The address router under the name the commute page uses. */
public class AddressNavigator extends AddressRouter {

    private AddressNavigator(DidiAddressTheme theme) {
        super(theme);
    }

    public static AddressNavigator create(Activity activity, DidiAddressTheme theme) {
        return new AddressNavigator(theme);
    }

    public void startSelectPoi(Activity activity, PoiSelectParam<?, ?> param, int requestCode, boolean clearTop)
            throws AddressException {
        showSelect(activity, param, requestCode, clearTop);
    }
}
