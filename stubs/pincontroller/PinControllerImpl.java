// Stand-in for the map POI-select layer's pin controller: moves the camera to the pin, asks the POI server's drop-off points there (df0.PoiBaseApiFactory) and tells its listeners the address found, or the failure.
package pincontroller;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.map.common.base.DestinationPinListener;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;
import com.sdk.poibase.model.endInfor.DestinationPointParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import df0.PoiBaseApiFactory;
import df0.RpcCallback;
import mapelement.IMapElement;
import pinparam.PinRequestParam;

public class PinControllerImpl implements PinController {
    private final PinRequestParam param;
    private final List<DestinationPinListener> listeners = new ArrayList<>();
    private final java.util.Map<Class<?>, Object> bubbles = new HashMap<>();
    private boolean searching;
    private boolean stopped;
    private boolean pinVisible = true;
    private String operation;
    private RpcPoi absorbPoi;
    private RpcPoi sugRecPoi;
    private String requestId;

    public PinControllerImpl(PinRequestParam param) {
        this.param = param;
    }

    @Override
    public void setPinVisible(boolean visible) {
        pinVisible = visible;
    }

    @Override
    public void addListener(DestinationPinListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(DestinationPinListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean isSearching() {
        return searching;
    }

    @Override
    public boolean isPointValid(LatLng latLng) {
        return latLng != null && Math.abs(latLng.latitude) <= 90 && Math.abs(latLng.longitude) <= 180
                && !(latLng.latitude == 0 && latLng.longitude == 0);
    }

    @Override
    public void setAbsorbAddress(RpcPoi poi, String defaultAddressName) {
        absorbPoi = poi;
    }

    @Override
    public void guideBestView(Padding padding, LatLng destPoint, List<IMapElement> elements) {
        Map map = param.map;
        if (map != null && destPoint != null) {
            if (padding != null) {
                map.setPadding(padding.left, padding.top, padding.right, padding.bottom);
            }
            map.moveCamera(CameraUpdateFactory.newLatLng(destPoint));
        }
    }

    @Override
    public void stop() {
        stopped = true;
        searching = false;
    }

    @Override
    public void setDestinationLocation(LatLng latLng, String requestId, Padding padding, boolean useBubbleBounds,
                                       boolean animate, Float zoom) {
        stopped = false;
        this.requestId = requestId;
        if (param.map != null) {
            param.map.moveCamera(zoom == null ? CameraUpdateFactory.newLatLng(latLng)
                    : CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
        searching = true;
        for (DestinationPinListener l : new ArrayList<>(listeners)) {
            l.onDestinationLoading(latLng, requestId);
        }
        DestinationPointParam query = new DestinationPointParam();
        query.productid = param.productId;
        query.accKey = param.accKey;
        query.accessKeyId = param.accessKeyId;
        query.token = param.token;
        query.callerId = param.callerId;
        query.searchTargetAddress = new RpcPoiBaseInfo();
        query.searchTargetAddress.lat = latLng.latitude;
        query.searchTargetAddress.lng = latLng.longitude;
        query.preChooseDestationPoi = sugRecPoi != null ? sugRecPoi.base_info : null;
        PoiBaseApiFactory.getApi(param.context, null).requestDestinationPoints(query, new RpcCallback<DestinationPointInfo>() {
            @Override
            public void onSuccess(DestinationPointInfo info) {
                if (stopped || !requestId.equals(PinControllerImpl.this.requestId)) {
                    return;
                }
                searching = false;
                RpcPoi poi = info == null ? null : info.getDefaultEndPoi();
                if (poi == null || poi.base_info == null) {
                    onFailure(null);
                    return;
                }
                CommonAddressResult result = new CommonAddressResult(poi, false, poi.base_info.displayname);
                result.setSource("backend");
                result.operation = operation;
                result.poiList = info.getRecEndPoints();
                for (DestinationPinListener l : new ArrayList<>(listeners)) {
                    l.onDestinationAddressChanged(result);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (stopped || !requestId.equals(PinControllerImpl.this.requestId)) {
                    return;
                }
                searching = false;
                for (DestinationPinListener l : new ArrayList<>(listeners)) {
                    l.onFetchAddressFailed(latLng, requestId);
                }
            }
        });
    }

    @Override
    public void setPinOperation(String operation) {
        this.operation = operation;
    }

    @Override
    public Object getBubble(Class<?> bubbleClass, String mode) {
        Object bubble = bubbles.get(bubbleClass);
        if (bubble == null) {
            try {
                bubble = bubbleClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
            bubbles.put(bubbleClass, bubble);
        }
        return bubble;
    }

    @Override
    public void setSugRecPoi(RpcPoi poi) {
        sugRecPoi = poi;
    }

    @Override
    public void setDragging(boolean dragging) {
        searching = dragging;
    }
}
