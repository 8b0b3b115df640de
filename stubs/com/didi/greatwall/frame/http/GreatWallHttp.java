// Stand-in for the GreatWall SDK's HTTP layer: the scene request service on the GreatWall gateway, and how a gateway status or a scene code is acted on (0 / 100000 go on, status 1 asks for a retry, anything else fails).
package com.didi.greatwall.frame.http;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Path;

import java.util.Map;

public final class GreatWallHttp {
    /** The gateway: the risk gateway of the app's security host (z1.GreatWallUrls). */
    public static final String HOST = z1.GreatWallUrls.getBaseUrl();

    public enum HttpAction {
        SUCCESS,
        RETRY,
        FAIL
    }

    /** The scene request: the caller's parameters in, the scene's state out. */
    public interface SceneService extends RpcService {
        @Path("dd_greatwall_scene")
        void startScene(@BodyParameter("") Map<String, Object> params,
                Callback<GreatWallResponse<StartSceneResponseData>> callback);
    }

    private GreatWallHttp() {
    }

    /** What to do on a gateway status. */
    public static HttpAction actionForStatus(int status) {
        return status == 0 ? HttpAction.SUCCESS : status == 1 ? HttpAction.RETRY : HttpAction.FAIL;
    }

    /** What to do on a scene code. */
    public static HttpAction actionForCode(int code) {
        return code == 100000 ? HttpAction.SUCCESS : HttpAction.FAIL;
    }
}
