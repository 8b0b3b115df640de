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

    protected SearchPoiBasePage(Map map, PoiSelectParam<?, ?> param, SearchPoiView searchView,
                                SearchMapElementController elementController) {
        this.mMap = map;
        this.mSolmeLioParam = param;
        this.searchView = searchView;
        this.searchMapElementControlIer = elementController;
    }

    public abstract int getSearchState();

    public abstract String getPageId();

    /** The base page has nothing to set up when entered, resumed or paused; its pages do. */
    public void onEnter(boolean isAnimDelay) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** A page that is left or destroyed takes its POI off the map. */
    public void onLeave() {
        searchMapElementControlIer.showSearchPoi(false, null);
    }

    public void onDestroy() {
        searchMapElementControlIer.showSearchPoi(false, null);
    }

    /** Keeps the map logo the given distance from the bottom and from the left. */
    protected void setMapLogoPadding(int bottom, int left) {
        mMap.getUiSettings().setLogoPosition(left, bottom);
    }
}
