package df0;

import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.net.rpc.http.FormSerializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.Map;

/** The POI server's rec-sug query and home/company batch update. */
@Interception(UrlRpcInterceptorV2.class)
@Path("/poiservice")
public interface RecSugRpc extends RpcService {

    @Path("/recsug")
    @Deserialization(GsonDeserializer.class)
    void recSug(@QueryParameter("") Map<String, Object> params,
                @TargetThread(ThreadType.MAIN) Callback<RpcRecSug> callback);

    @Path("/batchupdate")
    @Serialization(FormSerializer.class)
    @Deserialization(GsonDeserializer.class)
    void batchUpdate(@BodyParameter("") Map<String, Object> params,
                     @TargetThread(ThreadType.MAIN) Callback<HttpResultBase> callback);
}
