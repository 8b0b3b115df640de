package ae0;

import android.app.Activity;

import com.sdk.address.SolmeLioApiImpl;
import com.sdk.address.address.AddressException;
import com.sdk.address.address.DidiAddressTheme;
import com.sdk.poibase.PoiSelectParam;

/** Opens the POI select page from a page of the address SDK, with the given look. */
public class AddressRouter {

    private final SolmeLioApiImpl api;

    protected AddressRouter(DidiAddressTheme theme) {
        api = new SolmeLioApiImpl(theme);
    }

    public static AddressRouter create(Activity activity, DidiAddressTheme theme) {
        return new AddressRouter(theme);
    }

    public void showSelect(Activity activity, PoiSelectParam<?, ?> param, int requestCode, boolean clearTop)
            throws AddressException {
        api.startSolmeLioMode(activity, param, requestCode, clearTop);
    }
}
