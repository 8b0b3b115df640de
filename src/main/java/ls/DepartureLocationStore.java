package ls;

import android.text.TextUtils;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.ReverseStationsInfo;
import com.sdk.poibase.model.poi.StartInfoParam;

import df0.PoiBaseApiFactory;

import du.BaseStore;
import du.Callback2;

import es.BubbleBitmapParams;
import es.DepartureParam;
import es.LocationInfo;
import es.LocationProvider;
import es.MapState;
import es.ReverseLocation;
import es.UserLocation;

import ev.CollectionUtils;

import df0.RpcCallback;

import is.CommonUtils;

import lf0.DragBorderInfo;

import ln.ActionEvent;
import ln.Event2;

import or.LoggerProvider;

import rs.LocaleManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DepartureLocationStore extends BaseStore {
    public static volatile DepartureLocationStore instance;
    public static final String ACTION_MODIFY_DEPARTURE_ADDRESS = "com.didi.passenger.ACTION_MODIFY_DEPARTURE_ADDRESS";
    public static final int FILTER_REC_START = 2;
    public static final String REQUEST_SCENE = "fix_order_start";
    public final String tag = DepartureLocationStore.class.getSimpleName();
    public String requestSrcType;
    public LatLng latLng;
    public CommonAddressResult previousAddress;
    public CommonAddressResult currentAddress;
    public ReverseStationsInfo stationsInfo;
    public int mapDragTimes;
    public RpcPoi orderStartPoint;
    public LocationProvider locationProvider;
    public FenceInfo startFence;
    public List<RpcPoi> recPoints;

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static DepartureLocationStore getInstance() {
        if (instance == null) {
            synchronized (DepartureLocationStore.class) {
                if (instance == null) {
                    instance = new DepartureLocationStore();
                }
            }
        }
        return instance;
    }

    public DepartureLocationStore() {
        super("framework-DepartureLocationStore");
        this.startFence = null;
        this.recPoints = new ArrayList();
        this.requestSrcType = "default";
        this.mapDragTimes = 0;
        this.orderStartPoint = null;
    }

    public void setMapDragTimes(int mapDragTimes) {
        CommonUtils.log(this.tag, "setMapDragTimes--mapDragTimes=" + mapDragTimes);
        this.mapDragTimes = mapDragTimes;
    }

    public FenceInfo getStartFence() {
        return this.startFence;
    }

    // Stamps every returned point with the current time.
    public void stampCurTime(ReverseStationsInfo reverseStationsInfo) {
        if (reverseStationsInfo != null) {
            long currentTimeMillis = System.currentTimeMillis();
            List<RpcPoi> startPoints = reverseStationsInfo.getStartPoints();
            if (startPoints != null) {
                for (RpcPoi rpcPoi : startPoints) {
                    rpcPoi.curTimeMills = currentTimeMillis;
                }
            }
            List<RpcPoi> recommendPoints = reverseStationsInfo.getRecommendPoints();
            if (recommendPoints != null) {
                for (RpcPoi recommendPoi : recommendPoints) {
                    recommendPoi.curTimeMills = currentTimeMillis;
                }
            }
            ArrayList<RpcPoi> arrayList = reverseStationsInfo.recDestination;
            if (arrayList != null) {
                Iterator<RpcPoi> it = arrayList.iterator();
                while (it.hasNext()) {
                    it.next().curTimeMills = currentTimeMillis;
                }
            }
        }
    }

    /**
     * Only per-response state is cleared; orderStartPoint, mapDragTimes, requestSrcType and
     * locationProvider survive a reset.
     */
    public void reset() {
        this.stationsInfo = null;
        this.currentAddress = null;
        this.latLng = null;
        this.previousAddress = null;
        this.recPoints.clear();
        this.startFence = null;
    }

    public RpcPoi getOrderStartPoint() {
        return this.orderStartPoint;
    }

    public int getMapDragTimes() {
        return this.mapDragTimes;
    }

    public List<RpcPoi> getRecPoints() {
        if (this.stationsInfo == null) {
            return null;
        }
        // Returns null before any stations info is set, otherwise a fresh list, empty when there
        // are no recommendations. The RpcPoi objects are shared with recPoints, so stamping
        // searchId here also changes the stored points.
        ArrayList arrayList = new ArrayList();
        if (!CollectionUtils.isEmpty(this.recPoints)) {
            Iterator<RpcPoi> it = this.recPoints.iterator();
            while (it.hasNext()) {
                it.next().searchId = this.stationsInfo.searchId;
            }
            arrayList.addAll(this.recPoints);
        }
        return arrayList;
    }

    public String getRequestSrcType() {
        // Callers see "unknown" for an empty type, while requestStartInfo sends no type in that
        // case.
        if (TextUtils.isEmpty(this.requestSrcType)) {
            return "unknown";
        }
        return this.requestSrcType;
    }

    public CommonAddressResult getPreviousAddress() {
        return this.previousAddress;
    }

    public CommonAddressResult getCurrentAddress() {
        return this.currentAddress;
    }

    /**
     * The event code tells listeners what the payload is: 1 carries the new CommonAddressResult, 2
     * carries the bare LatLng when no start point could be chosen.
     */
    public void setDepartureInfo(ReverseStationsInfo reverseStationsInfo, LatLng latLng, RpcPoi rpcPoi, String srcTag, String sceneTag) {
        this.stationsInfo = reverseStationsInfo;
        boolean selected;
        // A caller-supplied point counts as user-selected; the response's default start point does
        // not.
        if (rpcPoi != null) {
            selected = true;
        } else {
            rpcPoi = this.stationsInfo.getDefaultStartPoint();
            selected = false;
        }
        // With no point at all, previousAddress, currentAddress and latLng keep their old values;
        // only the code-2 event goes out.
        if (rpcPoi == null) {
            registerListener(new ActionEvent(ACTION_MODIFY_DEPARTURE_ADDRESS, 2, latLng));
            return;
        }
        // The previous address must be saved before currentAddress is replaced.
        this.previousAddress = this.currentAddress;
        if (reverseStationsInfo.cityId == -1) {
            LoggerProvider.getLogger("DepartureLocationStore").info("getcityid is null");
        }
        // Original poi and name are copied from the fresh result so later edits can be compared
        // against what the response gave.
        this.currentAddress = new CommonAddressResult(rpcPoi, selected, rpcPoi.base_info.displayname);
        this.currentAddress.setLanguage(this.stationsInfo.language);
        CommonAddressResult commonAddressResult = this.currentAddress;
        commonAddressResult.setOriginalPoi(commonAddressResult.getPoi());
        CommonAddressResult addressResult = this.currentAddress;
        addressResult.setOriginalName(addressResult.getName());
        this.currentAddress.setFenceInfo(this.startFence);
        this.currentAddress.setSrcTag(srcTag);
        this.currentAddress.setSceneTag(sceneTag);
        this.currentAddress.setShowPassengerGuide(this.stationsInfo.isShowPassengerGuide);
        DragBorderInfo dragBorderInfo = this.stationsInfo.dragBorderInfo;
        if (dragBorderInfo != null) {
            this.currentAddress.setDragCenterPoi(dragBorderInfo.centerPos);
        }
        this.latLng = latLng;
        registerListener(new ActionEvent(ACTION_MODIFY_DEPARTURE_ADDRESS, 1, this.currentAddress));
    }

    public void setLocationProvider(LocationProvider locationProvider) {
        this.locationProvider = locationProvider;
    }

    @Override
    public void registerListener(Event2 event2) {
        super.registerListener(event2);
    }

    /**
     * Passing null clears stationsInfo but leaves fence, order start point and recommended points
     * as they were.
     */
    public void setStationsInfo(ReverseStationsInfo reverseStationsInfo) {
        this.stationsInfo = reverseStationsInfo;
        if (reverseStationsInfo != null) {
            FenceInfo fenceInfo = reverseStationsInfo.startFenceInfo;
            // A fence without an id is treated as no fence.
            if (fenceInfo == null || TextUtils.isEmpty(fenceInfo.fenceId)) {
                this.startFence = null;
            } else {
                this.startFence = this.stationsInfo.startFenceInfo;
            }
            DragBorderInfo dragBorderInfo = this.stationsInfo.dragBorderInfo;
            if (dragBorderInfo != null) {
                RpcPoi rpcPoi = dragBorderInfo.centerPos;
                // Only a present drag center replaces orderStartPoint; otherwise the earlier one
                // is kept.
                if (rpcPoi != null) {
                    this.orderStartPoint = rpcPoi;
                }
            }
            // Cleared before refilling so points from an earlier response never mix with the new
            // ones; the store's own list is kept, not the response's.
            this.recPoints.clear();
            this.recPoints.addAll(this.stationsInfo.recStartPoints);
        }
    }

    /**
     * reverseLocation and its latLng must be non-null. With a null param or context nothing is
     * sent, the callback is never called, and requestSrcType is not reset.
     */
    public void requestStartInfo(final DepartureParam param, UserLocation userLocation, ReverseLocation reverseLocation, final Callback2<ReverseStationsInfo> callback) {
        if (param != null && param.getContext() != null) {
            StartInfoParam startInfoParam = new StartInfoParam();
            startInfoParam.productid = param.getProductId();
            startInfoParam.acckey = param.getAccKey();
            startInfoParam.reverseLng = reverseLocation.latLng.longitude;
            startInfoParam.reverseLat = reverseLocation.latLng.latitude;
            if (userLocation != null) {
                startInfoParam.accuracy = userLocation.accuracy;
                startInfoParam.provider = userLocation.provider;
                startInfoParam.userLng = userLocation.longtitude;
                startInfoParam.userLat = userLocation.latitude;
            }
            if (!TextUtils.isEmpty(param.getCallerId())) {
                startInfoParam.callerId = param.getCallerId();
            }
            startInfoParam.isPassenger = true;
            // When the type is missing it is chosen from the map vendor: "wgs84" for Google maps,
            // "gcj02" for any other vendor. The choice is written only to reverseLocation, not to
            // startInfoParam. With no map the type stays empty.
            if (TextUtils.isEmpty(reverseLocation.coordinateType)) {
                Map map = param.getMap();
                if (map != null) {
                    if (map.getBelriRel() == MapVendor.GOOGLE) {
                        reverseLocation.coordinateType = "wgs84";
                    } else {
                        reverseLocation.coordinateType = "gcj02";
                    }
                }
            } else {
                startInfoParam.coordinateType = reverseLocation.coordinateType;
            }
            startInfoParam.token = param.getToken();
            startInfoParam.passengerId = param.getPassengerId();
            // Seconds, not milliseconds.
            startInfoParam.departureTime = System.currentTimeMillis() / 1000;
            Map currentMap = param.getMap();
            if (currentMap != null) {
                startInfoParam.mapSdkType = CommonUtils.getMapSdkType(currentMap.getBelriRel());
            }
            startInfoParam.filterRec = FILTER_REC_START;
            startInfoParam.lang = LocaleManager.getInstance().getLanguage();
            startInfoParam.requsterType = param.getRequesterType();
            // Sends the drag center remembered from the last response, if any.
            startInfoParam.orderStartPoint = getOrderStartPoint();
            RpcPoi destPoi = param.getDestPoi();
            // An invalid destination is sent as no destination.
            if (destPoi == null || !destPoi.isValid()) {
                startInfoParam.destPoint = null;
            } else {
                startInfoParam.destPoint = destPoi.base_info;
            }
            if (!TextUtils.isEmpty(this.requestSrcType)) {
                startInfoParam.requestSrcType = this.requestSrcType;
            }
            startInfoParam.requestScene = REQUEST_SCENE;
            if (!TextUtils.isEmpty(param.getOrderId())) {
                startInfoParam.orderId = param.getOrderId();
            }
            PoiBaseApiFactory.getApi(param.getContext(), param.getApiOption()).getStartInfo(startInfoParam, new RpcCallback<ReverseStationsInfo>() {

                @Override
                public void onSuccess(ReverseStationsInfo reverseStationsInfo) {
                    // Stamped before the null check; stampCurTime ignores null.
                    DepartureLocationStore.this.stampCurTime(reverseStationsInfo);
                    if (reverseStationsInfo != null) {
                        // Only the start and recommended points are kept.
                        reverseStationsInfo.depatureRecCardInfor = null;
                        reverseStationsInfo.stationInfo = null;
                        reverseStationsInfo.stationInfoV2 = null;
                        reverseStationsInfo.grayStartPoints = null;
                        reverseStationsInfo.startFenceInfo = null;
                        int errno = reverseStationsInfo.errno;
                        if (errno == 0) {
                            // A successful errno with neither recommended nor start points is
                            // reported as failure -1, so onSuccess always receives at least one
                            // point.
                            if (CollectionUtils.isEmpty(reverseStationsInfo.getRecommendPoints()) && CollectionUtils.isEmpty(reverseStationsInfo.getStartPoints())) {
                                callback.onError(-1);
                            } else {
                                callback.onSuccess(reverseStationsInfo);
                            }
                        } else {
                            callback.onError(errno);
                        }
                    } else {
                        callback.onError(-1);
                    }
                }

                @Override
                public void onFailure(IOException exception) {
                    // Network errors and empty responses share the code -1; only server errors
                    // pass their own errno.
                    callback.onError(-1);
                }
            });
            // The request has already copied requestSrcType, so a type set before a call applies
            // to that single request and then falls back to "default".
            setRequestSrcType("default");
        }
    }

    public LocationProvider getLocationProvider() {
        return this.locationProvider;
    }

    public String getLanguage() {
        ReverseStationsInfo reverseStationsInfo = this.stationsInfo;
        if (reverseStationsInfo != null) {
            return reverseStationsInfo.language;
        }
        return null;
    }

    public void setRequestSrcType(String requestSrcType) {
        this.requestSrcType = requestSrcType;
    }

    public LatLng getLatLng() {
        return this.latLng;
    }

    /**
     * True only for the two exact source types "rec_poi" and "sug_poi".
     */
    public boolean isRecOrSugPoi() {
        return "rec_poi".equals(this.requestSrcType) || "sug_poi".equals(this.requestSrcType);
    }

    /**
     * rpcPoi and its base_info must be non-null. Unlike setDepartureInfo, the drag center comes
     * from the stored orderStartPoint and language comes from the caller.
     */
    public void setDestinationInfo(RpcPoi rpcPoi, boolean selected, LatLng latLng, String language, String srcTag, String sceneTag) {
        // The previous address must be saved before currentAddress is replaced.
        this.previousAddress = this.currentAddress;
        this.currentAddress = new CommonAddressResult(rpcPoi, selected, rpcPoi.base_info.displayname);
        this.currentAddress.setLanguage(language);
        this.currentAddress.setSrcTag(srcTag);
        this.latLng = latLng;
        CommonAddressResult commonAddressResult = this.currentAddress;
        if (commonAddressResult != null) {
            commonAddressResult.setOriginalPoi(commonAddressResult.getPoi());
            CommonAddressResult addressResult = this.currentAddress;
            addressResult.setOriginalName(addressResult.getName());
            this.currentAddress.setFenceInfo(this.startFence);
            this.currentAddress.setSceneTag(sceneTag);
            this.currentAddress.setDragCenterPoi(this.orderStartPoint);
        }
        registerListener(new ActionEvent(ACTION_MODIFY_DEPARTURE_ADDRESS, 1, this.currentAddress));
    }

    public void setOrderStartPoint(RpcPoi rpcPoi) {
        this.orderStartPoint = rpcPoi;
    }

    public void setStartFence(FenceInfo fenceInfo) {
        this.startFence = fenceInfo;
    }

    /** The pickup city of the last start-info answer kept, -1 before one. */
    public int getCity() {
        return this.stationsInfo == null ? -1 : this.stationsInfo.cityId;
    }

    /** The name of the current pickup address, empty before one. */
    public String getAddress() {
        return this.currentAddress == null ? "" : this.currentAddress.getName();
    }

    /** Asks for the start info at the pin's position on the map (the pin's bubble takes no part in the request). */
    public void requestLocation(MapState mapState, BubbleBitmapParams bubbleParams, LocationInfo locationInfo, Callback2<ReverseStationsInfo> callback) {
        DepartureParam param = new DepartureParam();
        param.map = mapState.getMap();
        param.context = param.map.getContext();
        requestStartInfo(param, null, new ReverseLocation(locationInfo.latLng, locationInfo.coordinateType), callback);
    }
}
