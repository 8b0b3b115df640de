package poi;

import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.io.StringDeserializer;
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
import com.didichuxing.foundation.rpc.annotation.Transportation;
import com.sdk.poibase.model.common.RpcCommon;

import java.util.Map;

import auth.Auth;

@Transportation(RootCATransporter.class)
@Interception(UrlRpcInterceptorV2.class)
@Path("/fav")
public interface FavoriteRpc extends RpcService {

    /**
     * Query map carries context and body map carries request fields; both are form-encoded and the
     * reply is parsed into RpcCommon on the main thread.
     */
    @Auth
    @Path("/gets")
    @Serialization(FormSerializer.class)
    @Deserialization(GsonDeserializer.class)
    void fetch(@QueryParameter("") final Map<String, Object> context, @BodyParameter("") final Map<String, Object> req, @TargetThread(ThreadType.MAIN)
               final Callback<RpcCommon> callback);

    /**
     * Reply is kept as a raw string rather than parsed by Gson, so the caller handles its format.
     */
    @Auth
    @Path("/update")
    @Serialization(FormSerializer.class)
    @Deserialization(StringDeserializer.class)
    void update(@BodyParameter("") final Map<String, Object> params, @TargetThread(ThreadType.MAIN) final Callback<String> callback);

    /**
     * Unlike update, the reply is parsed by Gson into DeleteFavoriteRpc, and the callback runs on
     * the main thread.
     */
    @Auth
    @Path("/delete")
    @Serialization(FormSerializer.class)
    @Deserialization(GsonDeserializer.class)
    void delete(@BodyParameter("") final Map<String, Object> params, @TargetThread(ThreadType.MAIN) final Callback<DeleteFavoriteRpc> callback);

}
