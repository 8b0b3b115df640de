package parking;

import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.sdk.poibase.model.parkline.ParkLineInfo;

import java.util.Map;

/** The POI server's park-line query (beside its /mapapi/endparkline). */
@Interception(UrlRpcInterceptorV2.class)
@Path("/mapapi")
public interface ParkLineRpc extends RpcService {

    @Path("/parkline")
    @Deserialization(GsonDeserializer.class)
    void parkLine(@QueryParameter("") Map<String, Object> params,
                  @TargetThread(ThreadType.MAIN) Callback<ParkLineInfo> callback);
}
