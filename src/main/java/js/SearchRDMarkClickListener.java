package js;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.util.UiThreadUtil;
import com.sdk.poibase.model.RpcPoi;

import log.Logger;

import is.CameraHelper;

/**
 * Handles marker clicks in search by recording the clicked POI as the search location and then
 * centring the map on it.
 */
public class SearchRDMarkClickListener extends fs.BaseMarkClickListener {
    public es.MapPresenter presenter;
    public ClickCallback callback;

    public SearchRDMarkClickListener(es.MapPresenter presenter, HpCommonPoiMarker marker, ClickCallback callback) {
        super(presenter, marker);
        this.presenter = presenter;
        this.callback = callback;
    }

    public static void dispatchClick(SearchRDMarkClickListener listener, gs.MarkClickInfo clickInfo) {
        listener.moveToPoi(clickInfo);
    }

    @Override
    public void onMarkClick(final gs.MarkClickInfo clickInfo) {
        super.onMarkClick(clickInfo);
        // The base handling runs on the calling thread; the store update and camera move are
        // posted so they always run on the UI thread.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SearchRDMarkClickListener.dispatchClick(SearchRDMarkClickListener.this, clickInfo);
            }
        });
    }

    /**
     * The clicked POI must be non-null, since its coordinates are read before anything else.
     */
    public final void moveToPoi(gs.MarkClickInfo clickInfo) {
        LatLng pos = new LatLng(clickInfo.getPoi().base_info.lat, clickInfo.getPoi().base_info.lng);
        // The store is updated before the camera moves, tagged with the current search session and
        // the "click_poi" and "frontend" source strings.
        SearchLocationStore.getInstance().updateAddress(clickInfo.getPoi(), true, pos, rs.SearchSession.getInstance().getSessionId(), "click_poi", "frontend");
        RpcPoi poi = clickInfo.getPoi();
        Logger.info("SearchRDMarkClickListener", "rdmarkeronclick click_rec move to %s", poi == null ? "no_start" : poi.toString());
        CameraHelper.moveCamera(this.presenter.getMap(), pos, true);
    }
}
