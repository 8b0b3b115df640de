package df0;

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
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.Map;

/** The POI server: rec-sug and sug queries, home/company batch update and switch, POI delete and report. */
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

    @Path("/sug")
    @Deserialization(GsonDeserializer.class)
    void sug(@QueryParameter("") Map<String, Object> params,
             @TargetThread(ThreadType.MAIN) Callback<RpcRecSug> callback);

    @Path("/deletepoi")
    @Serialization(FormSerializer.class)
    @Deserialization(GsonDeserializer.class)
    void deletePoi(@BodyParameter("") Map<String, Object> params,
                   @TargetThread(ThreadType.MAIN) Callback<HttpResultBase> callback);

    @Path("/homecompanyswitch")
    @Serialization(FormSerializer.class)
    @Deserialization(GsonDeserializer.class)
    void homeCompanySwitch(@BodyParameter("") Map<String, Object> params,
                           @TargetThread(ThreadType.MAIN) Callback<HttpResultBase> callback);

    @Path("/searchrecordswitch")
    @Serialization(FormSerializer.class)
    @Deserialization(GsonDeserializer.class)
    void searchRecordSwitch(@BodyParameter("") Map<String, Object> params,
                            @TargetThread(ThreadType.MAIN) Callback<HttpResultBase> callback);

    @Path("/report")
    @Serialization(FormSerializer.class)
    @Deserialization(GsonDeserializer.class)
    void report(@BodyParameter("") Map<String, Object> params,
                @TargetThread(ThreadType.MAIN) Callback<RpcCommon> callback);

    @Path("/uploadparam")
    @Serialization(FormSerializer.class)
    @Deserialization(GsonDeserializer.class)
    void uploadParam(@BodyParameter("") Map<String, Object> params,
                     @TargetThread(ThreadType.MAIN) Callback<HttpResultBase> callback);

    @Path("/poiextra")
    @Deserialization(StringDeserializer.class)
    void poiExtra(@QueryParameter("") Map<String, Object> params,
                  @TargetThread(ThreadType.MAIN) Callback<String> callback);
}
