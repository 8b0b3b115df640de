// Stand-in for the POI-select SDK's param helper: the entrance type of a pickup confirm page.
package poiparam;

import com.sdk.poibase.PoiSelectParam;

public final class PoiParamUtil {
    private PoiParamUtil() {
    }

    public static int getEntranceType(PoiSelectParam<?, ?> param) {
        return param.entranceDepartureConfirmPageType;
    }
}
