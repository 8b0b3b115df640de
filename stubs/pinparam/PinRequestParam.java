// Stand-in for the map POI-select layer's pin request: who asks (product, keys, caller, user), on which map, in which mode, between which POIs.
package pinparam;

import android.content.Context;

import com.didi.common.map.Map;
import com.sdk.poibase.model.RpcPoi;

public class PinRequestParam {
    public Context context;
    public Map map;
    public int productId;
    public String accKey;
    public String mode;
    public String callerId;
    public String uid;
    public String token;
    public RpcPoi startPoi;
    public RpcPoi endPoi;
    public String accessKeyId;
    public boolean enabled;

    public static class Builder {
        private final PinRequestParam p = new PinRequestParam();

        public Builder(Context context, Map map, int productId, String accKey, String mode) {
            p.context = context;
            p.map = map;
            p.productId = productId;
            p.accKey = accKey;
            p.mode = mode;
        }

        public Builder setCallerId(String v) { p.callerId = v; return this; }
        public Builder setUid(String v) { p.uid = v; return this; }
        public Builder setToken(String v) { p.token = v; return this; }
        public Builder setStartPoi(RpcPoi v) { p.startPoi = v; return this; }
        public Builder setEndPoi(RpcPoi v) { p.endPoi = v; return this; }
        public Builder setAccessKeyId(String v) { p.accessKeyId = v; return this; }
        public Builder setEnabled(boolean v) { p.enabled = v; return this; }

        public PinRequestParam build() {
            return p;
        }
    }
}
