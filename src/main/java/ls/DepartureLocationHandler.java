package ls;

import android.os.Bundle;

import com.didi.common.map.model.LatLng;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.poi.ReverseStationsInfo;

import logging.Logger;

import es.BubbleBitmapParams;
import es.LocationInfo;
import es.MapState;

import is.CameraHelper;
import is.GeoUtils;
import is.PoiMatcher;

import cs.FenceHelper;

import du.Callback2;

import or.LoggerProvider;

import ns.MapStateCallback;

import ln.AddressEvent;

import java.util.List;

/**
 * One reverse-geocode pass for a departure point; every callback re-checks isLatestTask so results
 * from superseded tasks are dropped.
 */
public class DepartureLocationHandler {
    public final String TAG = DepartureLocationHandler.class.getSimpleName();

    public MapState mapState;
    public LocationInfo locationInfo;
    public BubbleBitmapParams bubbleParams;
    public int taskId;
    public DepartureController controller;

    public DepartureLocationHandler(final LocationInfo location, DepartureController departureController, int taskId) {
        this.taskId = taskId;
        this.controller = departureController;
        // A null location falls back to the controller's; bubbleParams stays null unless the
        // controller has some.
        this.locationInfo = location == null ? this.controller.getLocationInfo() : location;
        if (this.controller.getBubbleParams() != null) {
            this.bubbleParams = this.controller.getBubbleParams();
        }
        this.mapState = this.controller.getMapState();
    }

    public static void startHandling(final LocationInfo location, DepartureController departureController, int taskId) {
        // A handler is built only when a map state exists, since later steps dereference it.
        if (departureController == null || departureController.getMapState() == null) {
            return;
        }
        new DepartureLocationHandler(location, departureController, taskId).execute();
    }

    /**
     * Returns the first POI flagged is_recommend_absorb == 1, or null for a null or empty list.
     */
    public static RpcPoi findRecommendPoi(List<RpcPoi> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (RpcPoi rpcPoi : list) {
            if (1 == rpcPoi.base_info.is_recommend_absorb) {
                return rpcPoi;
            }
        }
        return null;
    }

    /**
     * Overwrites the centre POI's coordinates with the user's location before recording, then pans
     * only if the camera is elsewhere.
     */
    public final void recordNoAbsorbResult(ReverseStationsInfo reverseStationsInfo, String operationKey) {
        reverseStationsInfo.getCenterPoi().base_info.lat = this.locationInfo.latLng.latitude;
        reverseStationsInfo.getCenterPoi().base_info.lng = this.locationInfo.latLng.longitude;
        DepartureLocationStore.getInstance().setDepartureInfo(reverseStationsInfo, this.locationInfo.latLng, null, operationKey, "none");
        if (GeoUtils.isSameLocation(this.locationInfo.latLng, this.mapState.getMap().getCameraPosition().target)) {
            return;
        }
        CameraHelper.animateCameraTo(this.mapState.getMap(), this.locationInfo.latLng);
    }

    public void handleDistanceIllegal(String operationKey, ReverseStationsInfo reverseStationsInfo) {
        if (!isLatestTask()) {
            Logger.debug(this.TAG, "handleDistanceLlegal taskid is same operation: " + operationKey);
            return;
        }
        LoggerProvider.getLogger(this.TAG).info("handleDistanceLlegal.");
        // Only a centre with base_info is stored; otherwise the previous centre POI stays in the
        // store.
        if (reverseStationsInfo.dragBorderInfo.centerPos != null && reverseStationsInfo.dragBorderInfo.centerPos.base_info != null) {
            DepartureLocationStore.getInstance().setOrderStartPoint(reverseStationsInfo.dragBorderInfo.centerPos);
        } else {
            Logger.debug(this.TAG, "handleDistanceLlegal dragBorderInfo is null: " + reverseStationsInfo.dragBorderInfo);
        }
        this.controller.getMarkerLayer().setCity(DepartureLocationStore.getInstance().getCity(), new MapStateCallback(this.mapState));
        this.controller.getMarkerLayer().drawDepartureCircle(reverseStationsInfo.dragBorderInfo, reverseStationsInfo.dragBorderInfo.centerPos);
        this.controller.getMarkerLayer().drawIntersectPolygons(reverseStationsInfo.startFenceInfo);
        // A moved fence wins over absorption: the fence is stored and its description shown, and
        // no POI is absorbed.
        if (FenceHelper.isFenceMoved(reverseStationsInfo.startFenceInfo, this.locationInfo.latLng, this.mapState.getMap())) {
            Logger.debug(this.TAG, "handleDistanceLlegal reverseStationsInfo move to fetch...");
            DepartureLocationStore.getInstance().setStartFence(reverseStationsInfo.startFenceInfo);
            String fenceDesc = "";
            // startFenceInfo may be null here; the bubble then shows an empty description.
            if (reverseStationsInfo.startFenceInfo != null) {
                fenceDesc = reverseStationsInfo.startFenceInfo.fenceBubbleDesc;
            }
            this.controller.getDepartureBubble().clear();
            this.controller.showAddress(fenceDesc, this.locationInfo.latLng, DepartureLocationStore.getInstance().getAddress());
            return;
        }
        Logger.debug(this.TAG, "handleDistanceLlegal reverseStationsInfo not move to fetch...");
        // Outside the circle only the centre address is shown; store and fence are left as they
        // were.
        if (this.controller.getMarkerLayer().isOutsideDepartureArea(this.locationInfo.latLng)) {
            Logger.debug(this.TAG, "handleDistanceLlegal center is over circle...");
            this.controller.getMarkerLayer().removeDepartureMarker();
            this.controller.showCenterAddress(this.locationInfo.latLng, operationKey);
        } else {
            this.controller.getMarkerLayer().removeIntersectPolygons();
            DepartureLocationStore.getInstance().setStationsInfo(reverseStationsInfo);
            // Absorption order: a list POI near the location, then the drag-border centre, then a
            // server recommendation, then the raw point.
            RpcPoi findAbsorbPoi = PoiMatcher.findAbsorbPoi(reverseStationsInfo.getPoiList(), this.locationInfo.latLng);
            if (findAbsorbPoi != null) {
                DepartureLocationStore.getInstance().setDepartureInfo(reverseStationsInfo, this.locationInfo.latLng, findAbsorbPoi, operationKey, "backend");
                Logger.debug(this.TAG, "handleDistanceLlegal just_same_absorb move to " + findAbsorbPoi);
                this.controller.onAbsorbed(findAbsorbPoi, operationKey);
                return;
            }
            RpcPoi findCenterAbsorbPoi = findCenterAbsorbPoi(reverseStationsInfo);
            if (findCenterAbsorbPoi != null) {
                // Recorded at the absorbed POI's own coordinates, unlike the first match, which
                // keeps the user's location.
                DepartureLocationStore.getInstance().setDepartureInfo(reverseStationsInfo, new LatLng(findCenterAbsorbPoi.base_info.lat, findCenterAbsorbPoi.base_info.lng), findCenterAbsorbPoi, operationKey, "backend");
                Logger.debug(this.TAG, "handleDistanceLlegal adsorb start move to " + findCenterAbsorbPoi);
                this.controller.onAbsorbed(findCenterAbsorbPoi, operationKey);
            } else {
                RpcPoi findRecommendPoi = findRecommendPoi(DepartureLocationStore.getInstance().getRecPoints());
                if (findRecommendPoi != null) {
                    DepartureLocationStore.getInstance().setDepartureInfo(reverseStationsInfo, new LatLng(findRecommendPoi.base_info.lat, findRecommendPoi.base_info.lng), findRecommendPoi, operationKey, "backend");
                    Logger.debug(this.TAG, "handleDistanceLlegal absorb_by_server move to " + findRecommendPoi);
                    this.controller.onAbsorbed(findRecommendPoi, operationKey);
                    return;
                }
                recordNoAbsorbResult(reverseStationsInfo, operationKey);
                Logger.debug(this.TAG, "handleDistanceLlegal no_absorb move to " + reverseStationsInfo.getCenterPoi());
                // findRecommendPoi is always null here, so onAbsorbed receives null after the
                // camera was moved to the raw location.
                this.controller.onAbsorbed(findRecommendPoi, operationKey);
            }
        }
    }

    /**
     * Does nothing without a controller; otherwise centres the marker before requesting so the UI
     * moves immediately.
     */
    public void reverseGeocode(Callback2<ReverseStationsInfo> callback) {
        if (this.controller == null) {
            return;
        }
        this.controller.setCenterLocation(this.locationInfo.latLng, this.locationInfo.coordinateType);
        DepartureLocationStore.getInstance().requestLocation(this.mapState, this.bubbleParams, this.locationInfo, callback);
    }

    public final void execute() {
        if (!isLatestTask()) {
            LoggerProvider.getLogger(this.TAG).info("isLatestTask == false return.");
            return;
        }
        if (this.controller.getLoadingAnimator() != null) {
            this.controller.getLoadingAnimator().start();
            LoggerProvider.getLogger("departureController").info("startLoadingAnimation");
        }
        // Captured before the request and passed on as the operation key, so callbacks use the
        // address current at start.
        final String address = DepartureLocationStore.getInstance().getAddress();
        reverseGeocode(new Callback2<ReverseStationsInfo>() {
            @Override
            public void onError(int errorCode) {
                Logger.error(DepartureLocationHandler.this.TAG, "error code " + errorCode);
                LoggerProvider.getLogger(DepartureLocationHandler.this.TAG).info("reverseDepartureLocation failed.");
                if (!DepartureLocationHandler.this.isLatestTask()) {
                    return;
                }
                if (DepartureLocationHandler.this.controller.getLoadingAnimator() != null) {
                    DepartureLocationHandler.this.controller.getLoadingAnimator().stop();
                }
                // On failure the store is reset first, so the city and address read below are the
                // reset values.
                DepartureLocationStore.getInstance().reset();
                DepartureLocationHandler.this.controller.getDepartureBubble().clear();
                DepartureLocationHandler.this.controller.getMarkerLayer().updateCity(DepartureLocationStore.getInstance().getCity());
                if (DepartureLocationHandler.this.controller.getMarkerLayer().isOutsideDepartureArea(DepartureLocationHandler.this.locationInfo.latLng)) {
                    DepartureLocationHandler.this.controller.getMarkerLayer().removeDepartureMarker();
                    DepartureLocationHandler.this.controller.showCenterAddress(DepartureLocationHandler.this.locationInfo.latLng, DepartureLocationStore.getInstance().getAddress());
                    return;
                }
                LoggerProvider.getLogger(DepartureLocationHandler.this.TAG).warn("地址获取失败");
                // Only reached inside the circle; outside it the centre address is shown instead
                // of raising an event.
                AddressEvent addressEvent = new AddressEvent("com.didi.passenger.ACTION_MODIFY_DEPARTURE_ADDRESS", 2, DepartureLocationHandler.this.locationInfo.latLng);
                Bundle bundle = new Bundle();
                bundle.putString("operation_key", address);
                addressEvent.setExtras(bundle);
                DepartureLocationStore.getInstance().registerListener(addressEvent);
            }

            @Override
            public void onSuccess(ReverseStationsInfo reverseStationsInfo) {
                if (!DepartureLocationHandler.this.isLatestTask()) {
                    LoggerProvider.getLogger(DepartureLocationHandler.this.TAG).info("isLatestTask2 == false return.");
                    return;
                }
                if (DepartureLocationHandler.this.controller.getLoadingAnimator() != null) {
                    LoggerProvider.getLogger(DepartureLocationHandler.this.TAG).info("stop Departure animation");
                    DepartureLocationHandler.this.controller.getLoadingAnimator().stop();
                }
                DepartureLocationHandler.this.handleDistanceIllegal(address, reverseStationsInfo);
            }
        });
    }

    /**
     * Returns null when the controller has no location; otherwise a POI with only coordinates set.
     */
    public final RpcPoi createCenterPoi() {
        RpcPoi rpcPoi = null;
        if (this.controller.getLocationInfo() != null) {
            LatLng latLng = this.controller.getLocationInfo().latLng;
            rpcPoi = new RpcPoi();
            rpcPoi.base_info = new RpcPoiBaseInfo();
            rpcPoi.base_info.lng = latLng.longitude;
            rpcPoi.base_info.lat = latLng.latitude;
        }
        return rpcPoi;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    public final RpcPoi findCenterAbsorbPoi(ReverseStationsInfo reverseStationsInfo) {
        RpcPoi rpcPoi = null;
        // Null anywhere along the chain, or a flag other than 1, yields null.
        if (!(reverseStationsInfo == null || reverseStationsInfo.dragBorderInfo == null || reverseStationsInfo.dragBorderInfo.centerPos == null || reverseStationsInfo.dragBorderInfo.centerPos.base_info == null || reverseStationsInfo.dragBorderInfo.centerPos.base_info.is_recommend_absorb != 1)) {
            rpcPoi = reverseStationsInfo.dragBorderInfo.centerPos;
        }
        return rpcPoi;
    }

    // Only the controller's current task may act on results.
    public final boolean isLatestTask() {
        // Compared on each call, so a newer task started on the controller silently invalidates
        // this one.
        return this.taskId == this.controller.getTaskId();
    }
}
