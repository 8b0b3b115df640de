package assistant;

import com.didi.map.sdk.assistant.business.AssistantDataProvider;
import com.didi.map.sdk.assistant.orange.Latlng;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import l0.ResultListener;

/**
 * Base with no-op defaults for every provider method, so a subclass overrides only what it needs;
 * unoverridden getters always return null and setters do nothing, so callers must handle null ids
 * and location.
 */
public abstract class AssistantAdapter implements AssistantDataProvider {
    @Override
    public String getProductId() {
        return null;
    }

    @Override
    public void requestSignal(boolean isSignal, ResultListener listener) {

    }

    @Override
    public String getOrderId() {
        return null;
    }

    @Override
    public String getCityId() {
        return null;
    }

    @Override
    public String getDriverId() {
        return null;
    }

    @Override
    public Latlng getCurrentLocation() {
        return null;
    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void setGuideVisible(boolean isVisible) {
    }

    @Override
    public RpcPoiBaseInfo getPoiInfo() {
        return null;
    }

    @Override
    public void reset() {

    }
}
