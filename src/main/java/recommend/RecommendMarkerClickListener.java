package recommend;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.mappoiselect.DepartureController;
import com.didi.sdk.map.mappoiselect.DepartureControllerType;
import com.didi.sdk.map.mappoiselect.extra.IDepartureParamModel;
import com.didi.sdk.map.mappoiselect.hpdeparturemarker.HpDepartureMarker;
import com.didi.sdk.map.mappoiselect.DepartureParamsHelper;
import com.didi.sdk.map.mappoiselect.DepartureDataManager;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;

import departure.DepartureTracker;
import departurestate.DepartureState;
import ct.DepartureMapUtils;
import logging.Logger;
import recommendmarker.Marker;

/**
 * 推荐起点marker的点击处理
 */
public class RecommendMarkerClickListener implements Marker.OnMarkerClickListener {
  /**
   * Handles taps on recommended-departure markers: it makes the tapped POI the departure, records
   * the tap, and centers the camera on it.
   */
  public HpDepartureMarker departureMarker;
  public DepartureControllerType controllerType = DepartureControllerType.DEPARTURE_V6;
  public final IDepartureParamModel paramModel;

  public RecommendMarkerClickListener(final IDepartureParamModel model,
      HpDepartureMarker marker, DepartureControllerType controllerType) {
    paramModel = model;
    departureMarker = marker;
    this.controllerType = controllerType;
  }

  @Override
  public void onMarkerClick(Marker marker) {
    // The recommend-clicked flag is set before the departure update, so anything reacting to the
    // update can see that a recommendation was tapped.
    DepartureController.setRecommendClicked(true);
    // The marker's POI and its base_info are read without null checks here, even though the
    // tracking calls below guard poi against null.
    LatLng latLng = new LatLng(marker.getPoi().base_info.lat, marker.getPoi().base_info.lng);

    DepartureDataManager.getInstance().updateDeparture(marker.getPoi(), true, latLng, // 更新起点信息
        paramModel.getBizSource(), true,
        DepartureState.getInstance().getCurrentState(),
        "click_poi",
        "frontend", DepartureParamsHelper.build(paramModel.getSceneType(), controllerType, false));
    FenceInfo fence = DepartureDataManager.getInstance().getFenceInfo();
    RpcPoi poi = marker.getPoi();
    DepartureTracker.trackPoiClick(poi, paramModel.getContext(), paramModel.getPhone());
    DepartureTracker.trackRecommendClick(true, true,
        "click_rec",
        fence == null ? "absorb_no_fence" : fence.fenceId,
        poi == null ? "no_searchid" : poi.searchId,
        poi == null ? null : poi.base_info);

    Logger.info("departuretask", "rdmarkeronclick click_rec move to %s",
        poi == null ? "no_start" : poi.toString());

    // The camera moves last, after the departure data and tracking have been updated for this POI.
    DepartureMapUtils.animateMapTo(paramModel.getMap(), latLng);
  }
}
