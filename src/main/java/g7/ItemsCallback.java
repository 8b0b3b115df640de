package g7;

import ca.RouteInfo;

import java.util.ArrayList;

/**
 * Paged list callback. The load methods report start, empty, error and page changes separately
 * from the data.
 */
public interface ItemsCallback {
    /**
     * When prepend is true, the items are meant to go before the existing ones rather than after.
     */
    void onItemsLoaded(ArrayList<RouteInfo> items, String filter, boolean prepend);
    void onItemsAppended(ArrayList<RouteInfo> items, String filter);
    void onPageChanged(int page);
    void onLoadStart();
    void onLoadEmpty();
    void onLoadError();
}
