package js;

import android.text.TextUtils;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.endInfor.DestationParkInfor;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;
import com.sdk.poibase.model.endInfor.DestinationPointParam;
import com.sdk.poibase.model.poi.FenceInfo;

import du.BaseStore;
import du.Callback02;
import es.DestinationRequestInfo;
import es.EndPointInfo;
import es.RequestInfo;
import ln.Event2;
import poi.PoiLogger;
import poi.PoiRequestFactory;
import df0.RpcCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SearchLocationStore extends BaseStore {

    public static final String ACTION_MODIFY_DESTINATION_ADDRESS = "com.didi.passenger.ACTION_MODIFY_DESTINATION_ADDRESS";

    public static volatile SearchLocationStore instance;

    public final String tag = js.SearchLocationStore.class.getSimpleName();

    public LatLng destinationLatLng;
    public CommonAddressResult previousAddressResult;
    public CommonAddressResult addressResult;
    public DestinationPointInfo destinationPointInfo;
    public RpcPoi preChoosePoi;

    public RequestInfo requestInfo;

    public List<RpcPoi> recPois = new ArrayList<>();

    /**
     * 说明行程的预计终点是电子围栏点
     */
    public FenceInfo dropOffFenceInfo = null;

    public String requestSource = "";

    //终点区域地址 移图次数
    public int mapDragTimes = 0;


    /**
     * Double-checked lazy singleton. The volatile field makes sure other threads see a fully built
     * instance.
     */
    public static js.SearchLocationStore getInstance() {
        if (instance == null) {
            synchronized (js.SearchLocationStore.class) {
                if (instance == null) {
                    instance = new js.SearchLocationStore();
                }
            }
        }
        return instance;
    }


    public SearchLocationStore() {
        super("framework-SearchLocationStore");
    }


    public void updateDestination(DestinationPointInfo destinationInfo, LatLng departure, RpcPoi choosedDestPoi, int index,
                                  boolean isSetDepFromAddressComponent,
                                  String addressLanguage, String source) {
        destinationPointInfo = destinationInfo;

        RpcPoi poi = null;
        boolean isRecommendPOI = false;
        if (choosedDestPoi != null) {
            poi = choosedDestPoi;
            isRecommendPOI = true;
        } else {
            // destinationInfo must be non-null when no POI was chosen. It is also dereferenced in
            // the other branch for cityId and language.
            poi = destinationInfo.getDefaultEndPoi();
        }


        // With no chosen POI and no default end point, listeners get status 2 carrying the
        // departure position instead of an address. The current addressResult is kept, and it is
        // also copied into previousAddressResult.
        if (poi == null) {
            previousAddressResult = addressResult;
            ln.ActionEvent event2 = new ln.ActionEvent(ACTION_MODIFY_DESTINATION_ADDRESS,
                    2, departure);
            registerListener(event2);
        } else {

            previousAddressResult = addressResult;

            PoiLogger.info("SearchLocationStore", "notifyDestinationAddressChanged cityId"
                    + destinationInfo.cityId);

            // poi.base_info must be non-null, because displayname is read from it.
            addressResult = new CommonAddressResult(poi, isRecommendPOI, poi.base_info.displayname);
            addressResult.setLanguage(destinationInfo.language);

            // Copies the destination info's geofence tags onto the result.
            addressResult.setGeofenceTags(destinationInfo.geofenceTags);

            addressResult.setRecEndPoints(destinationInfo.getRecEndPoints());
            //电子围栏
            addressResult.setFenceInfo(dropOffFenceInfo);

            addressResult.setAddressLanguage(addressLanguage);

            addressResult.setSource(source);

            addressResult.setDestinationPoi(destinationPointInfo.getDestinationPoi());

            // The stored destination position is set to the POI's own coordinates.
            destinationLatLng = new LatLng(poi.base_info.lat, poi.base_info.lng);

            ln.ActionEvent event2 = new ln.ActionEvent(ACTION_MODIFY_DESTINATION_ADDRESS,
                    1, addressResult);
            registerListener(event2);
        }
    }

    public FenceInfo getDropOffFenceInfo() {
        return dropOffFenceInfo;
    }

    public void stampCurTime(DestinationPointInfo destinationInfo) {
        if (destinationInfo == null) {
            return;
        }
        long time = System.currentTimeMillis();
        if (!ev.CollectionUtils.isEmpty(destinationInfo.getRecEndPoints())) {
            for (RpcPoi poi : destinationInfo.getRecEndPoints()) {
                poi.curTimeMills = time;
            }
        }
        if (destinationInfo.getDefaultEndPoi() != null) {
            destinationInfo.getDefaultEndPoi().curTimeMills = time;
        }
    }

    /**
     * mapDragTimes, requestSource, requestInfo and preChoosePoi survive clear().
     */
    public void clear() {
        destinationPointInfo = null;
        addressResult = null;
        destinationLatLng = null;
        previousAddressResult = null;
        recPois.clear();
        dropOffFenceInfo = null;
    }

    public DestationParkInfor getParkInfor() {
        return destinationPointInfo == null ? null : destinationPointInfo.parkInfor;
    }

    public int getMapDragTimes() { return mapDragTimes; }


    public RpcPoi getDestinationPoi() {
        if (destinationPointInfo != null) {
            return destinationPointInfo.getDestinationPoi();
        }
        return null;
    }

    public String getRequestSource() {
        // An empty or null source is reported as "unknown".
        if (TextUtils.isEmpty(requestSource)) {
            return "unknown";
        }
        return requestSource;
    }

    public RequestInfo getRequestInfo() { return requestInfo; }

    public CommonAddressResult getAddressResult() {
        return addressResult;
    }

    public boolean isPoiRequestSource() {
        return "rec_poi".equals(requestSource) ||
                "sug_poi".equals(requestSource) ||
                "search_poi".equals(requestSource);
    }

    public void updateFromInfo(DestinationPointInfo destinationInfo) {
        destinationPointInfo = destinationInfo;
        if (destinationPointInfo != null) {
            // A fence only counts when it has a non-empty fenceId. Otherwise any earlier fence is
            // cleared, so stale fence data never outlives a new destination info.
            if (destinationPointInfo.dropOffFenceInfoArray != null && !TextUtils.isEmpty(destinationPointInfo.dropOffFenceInfoArray.fenceId)) {
                dropOffFenceInfo = destinationPointInfo.dropOffFenceInfoArray;
            } else {
                dropOffFenceInfo = null;
            }
            recPois.clear();
            // getRecEndPoints() must not return null here, or addAll throws. A null
            // destinationInfo leaves the fence and recPois as they were.
            recPois.addAll(destinationPointInfo.getRecEndPoints());
        }
    }


    public void setRequestSource(String requestSource) {
        this.requestSource = requestSource;
    }

    @Override
    public void registerListener(Event2 l) {
        super.registerListener(l);
    }

    public void setPreChoosePoi(RpcPoi preChoosePoi) {
        this.preChoosePoi = preChoosePoi;
    }

    public void setRequestInfo(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }


    public void sendDestinationRequest(final DestinationRequestInfo requestInfo,
                                       final EndPointInfo endPointInfo, final Callback02<DestinationPointInfo> Callback02) {

        // No context means there is no location manager or requester to use, so the request is
        // dropped silently and the callback is never called.
        if (requestInfo == null || requestInfo.getContext() == null) {
            return;
        }

        DestinationPointParam param = new DestinationPointParam();

        param.productid = requestInfo.getProductId();

        param.accKey = requestInfo.getAccKey();

        param.accessKeyId = requestInfo.accessKeyId;

        DIDILocation location = DIDILocationManager.getInstance(requestInfo.getContext()).getLastKnownLocation();
        if (location != null) {
            RpcPoiBaseInfo current = new RpcPoiBaseInfo();
            current.lat = location.getLatitude();
            current.lng = location.getLongitude();
            param.currentAddress = current;

            //精度
            param.userLocAccuracy = location.getAccuracy();
            //定位来源
            param.userLocProvider = location.getProvider();
        }

        if (endPointInfo != null) {
            RpcPoiBaseInfo end = new RpcPoiBaseInfo();
            LatLng latLng = endPointInfo.latLng;
            // endPointInfo.latLng is read without a null check, so a non-null endPointInfo must
            // carry a position.
            end.lat = latLng.latitude;
            end.lng = latLng.longitude;
            param.searchTargetAddress = end;
        }

        if (endPointInfo != null) {
            // A coordinate type the caller already gave is kept. Otherwise it comes from the map
            // vendor: Google maps use "wgs84" and any other vendor uses "gcj02". With no map, the
            // type stays empty and is sent as empty. The inferred value is written back into
            // endPointInfo, so it persists there too.
            if (TextUtils.isEmpty(endPointInfo.coordinateType)) {
                Map map = requestInfo.getMap();
                if (map != null) {
                    if (map.getBelriRel() == MapVendor.GOOGLE) {
                        endPointInfo.coordinateType = "wgs84";
                    } else {
                        endPointInfo.coordinateType = "gcj02";
                    }
                }
            }
            param.coordinateType = endPointInfo.coordinateType;
        }

        param.token = requestInfo.getToken();
        param.callerId = requestInfo.getCallerId();
        param.passengerId = requestInfo.getPassengerId();

        // A "search_poi" source goes to the server as "sug_poi". Every other source, including an
        // empty one, is sent unchanged.
        if ("search_poi".equalsIgnoreCase(requestSource)) {
            param.requestSourceType = "sug_poi";
        } else {
            param.requestSourceType = requestSource;
        }

        param.preChooseStartPoi = (requestInfo.getStartPoi() != null) ? requestInfo.getStartPoi().base_info : null;

        // Priority order: an explicitly pre-chosen POI when the source is a POI list; then the
        // default destination for "default"; then the current address result. If none of these
        // applies, the field stays unset.
        if (isPoiRequestSource() && preChoosePoi != null) {
            param.preChooseDestationPoi = preChoosePoi.base_info;
        } else if ("default".equalsIgnoreCase(requestSource)) {
            param.preChooseDestationPoi = (requestInfo.getDefaultDestinationPoi() != null) ? requestInfo.getDefaultDestinationPoi().base_info : null;
        } else if (addressResult != null && addressResult.getPoi() != null) {
            param.preChooseDestationPoi = addressResult.getPoi().base_info;
        }

        if (requestInfo.isSpecialPoiRequired()) {
            // Only fills in a tag when the selected destination has none; a tag that is already
            // set is left unchanged. The null check matters because none of the three branches
            // above may have set preChooseDestationPoi.
            if (param.preChooseDestationPoi != null && TextUtils.isEmpty(param.preChooseDestationPoi.specialPoiTag)) {
                param.preChooseDestationPoi.specialPoiTag = "100";
            }
        }

        param.requesterType = is.StoreUtils.getRequesterType(requestInfo.getContext());


        PoiRequestFactory.getRequester(requestInfo.getContext(), requestInfo.getApiConfig())
                .requestDestinationPoints(param, new RpcCallback<DestinationPointInfo>() {
                    @Override
                    public void onSuccess(DestinationPointInfo kDestinationAddressInfo) {
                        // Every recommended and default end point is stamped with the arrival time
                        // before the callback sees the result. Success is only forwarded for a
                        // non-null result.
                        js.SearchLocationStore.this.stampCurTime(kDestinationAddressInfo);
                        if (Callback02 != null && kDestinationAddressInfo != null) {
                            Callback02.onSuccess(kDestinationAddressInfo);
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        // A cancelled request (IOException message exactly "Canceled") is only
                        // logged and never reaches the callback. Every other failure, including a
                        // null exception, reports -1.
                        if (e == null || !"Canceled".equals(e.getMessage())) {
                            if (Callback02 != null) {
                                Callback02.onFailure(-1);
                            }
                        } else {
                            PoiLogger.info("SearchLocationStore", "取消了请求");
                        }
                    }
                });
        // The pre-chosen POI and the request source are reset right after the request is queued,
        // not in the callbacks. That makes them single-use inputs for one request, and the next
        // call falls back to "default"/addressResult unless they are set again.
        setPreChoosePoi(null);
        setRequestSource("");
    }


    public List<RpcPoi> getRecPois() {
        if (destinationPointInfo == null) {
            return null;
        }

        List<RpcPoi> list = new ArrayList<>();
        // Returns null only when there is no destination info; otherwise it returns a new list,
        // which may be empty. Each POI is stamped in place with the current searchId, so the
        // shared objects in recPois are changed.
        if (!ev.CollectionUtils.isEmpty(recPois)) {
            for (RpcPoi poi : recPois) {
                poi.searchId = destinationPointInfo.searchId;
            }
            list.addAll(recPois);
        }
        return list;
    }

    public String getLanguage() {
        if (destinationPointInfo != null) {
            return destinationPointInfo.language;
        }
        return null;
    }


    public void setAddressResult(CommonAddressResult addressResult) {
        this.addressResult = addressResult;
        if (addressResult == null || addressResult.getPoi() == null) {
            return;
        }

        // The destination position is only replaced when the POI's base info is valid. Otherwise
        // the previous destinationLatLng is kept even though the address changed.
        if (addressResult.getPoi().isBaseInfoValid()) {
            destinationLatLng = new LatLng(addressResult.getPoi().base_info.lat, addressResult.getPoi().base_info.lng);
        }
    }

    public LatLng getDestinationLatLng() { return destinationLatLng; }

    public RpcPoi getPreChoosePoi() { return preChoosePoi; }

    public boolean hasParkLine() {
        return getParkInfor() != null && !TextUtils.isEmpty(getParkInfor().parkLineList);
    }

    public void setMapDragTimes(int tmpMapDragTimes) {
        is.StoreUtils.log(tag, "setMapDragTimes--mapDragTimes=" + tmpMapDragTimes);
        this.mapDragTimes = tmpMapDragTimes;
    }

    public void updateAddress(RpcPoi poi, boolean isRecommendPOI, LatLng latLng, String language, String addressLanguage, String source) {
        previousAddressResult = addressResult;
        // poi and poi.base_info must be non-null.
        addressResult = new CommonAddressResult(poi, isRecommendPOI, poi.base_info.displayname);
        addressResult.setLanguage(language);
        addressResult.setAddressLanguage(addressLanguage);
        destinationLatLng = latLng;

        // Geofence, recommendation, fence, source and destination POI are attached only when
        // destination info is loaded. Without it the event carries just the POI, language and
        // position.
        if (addressResult != null && destinationPointInfo != null) {
            addressResult.setGeofenceTags(destinationPointInfo.geofenceTags);
            addressResult.setRecEndPoints(destinationPointInfo.recEndPoints);

            addressResult.setFenceInfo(dropOffFenceInfo);
            addressResult.setSource(source);
            addressResult.setDestinationPoi(destinationPointInfo.getDestinationPoi());
        }

        ln.ActionEvent event2 = new ln.ActionEvent(ACTION_MODIFY_DESTINATION_ADDRESS,
                1, addressResult);
        registerListener(event2);
    }
}
