// Stand-in for the entrance SDK's scene of a card: the passenger's phone and the current pickup POI.
package entrance;

import com.sdk.poibase.model.RpcPoi;

public abstract class SceneInfo {
    public abstract String getPhoneNum();

    public abstract RpcPoi getDeparturePoi();
}
