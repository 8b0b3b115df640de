package df0;

import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;
import com.sdk.poibase.model.poi.ReverseStationsInfo;

import java.util.Map;

/** The POI server's point queries: the pickup points at a position, the drop-off points at a position. */
@Interception(UrlRpcInterceptorV2.class)
@Path("/poiservice")
public interface PoiPointRpc extends RpcService {

    @Path("/startinfo")
    @Deserialization(GsonDeserializer.class)
    void startInfo(@QueryParameter("") Map<String, Object> params,
                   @TargetThread(ThreadType.MAIN) Callback<ReverseStationsInfo> callback);

    @Path("/destinationpoints")
    @Deserialization(GsonDeserializer.class)
    void destinationPoints(@QueryParameter("") Map<String, Object> params,
                           @TargetThread(ThreadType.MAIN) Callback<DestinationPointInfo> callback);
}
