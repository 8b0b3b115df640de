package com.sdk.address.address.confirm.search.page;

import com.didi.common.map.Map;
import com.sdk.address.address.confirm.search.SearchPoiView;
import com.sdk.poibase.PoiSelectParam;

import mapelement.SearchMapElementController;

/**
 * A page of the destination search screen over its map: the map, the page's param, its host and the map elements
 * it shows. A page is entered and left as the screen switches pages, and follows the screen's lifecycle.
 */
public abstract class SearchPoiBasePage {

    /** The map logo's default distance from the bottom, in pixels. */
    protected int defaultLogoBottom = 0;

    protected final Map mMap;
    protected final PoiSelectParam<?, ?> mSolmeLioParam;
    protected final SearchPoiView searchView;
    protected final SearchMapElementController searchMapElementControlIer;
    private boolean entered;
    private boolean resumed;

    protected SearchPoiBasePage(Map map, PoiSelectParam<?, ?> param, SearchPoiView searchView,
                                SearchMapElementController elementController) {
        this.mMap = map;
        this.mSolmeLioParam = param;
        this.searchView = searchView;
        this.searchMapElementControlIer = elementController;
    }

    public abstract int getSearchState();

    public abstract String getPageId();

    public void onEnter(boolean isAnimDelay) {
        entered = true;
    }

    public void onLeave() {
        entered = false;
        searchMapElementControlIer.showSearchPoi(false, null);
    }

    public boolean isEntered() {
        return entered;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public boolean isResumed() {
        return resumed;
    }

    public void onDestroy() {
        entered = false;
        searchMapElementControlIer.showSearchPoi(false, null);
    }

    /** Keeps the map logo the given distance from the bottom and from the left. */
    protected void setMapLogoPadding(int bottom, int left) {
        mMap.getUiSettings().setLogoPosition(left, bottom);
    }
}
