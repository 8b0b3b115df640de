package b9;

import com.didi.map.certificateencryption.RootCATransporter;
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
import com.didichuxing.foundation.rpc.annotation.Transportation;

import java.util.Map;

import r00.Signed;

import z8.StopResponse;

/**
 * Paths combine, so this call goes to the base URL plus /mapapi/endparkline. Every method shares
 * the transport and interceptor.
 */
@Transportation(RootCATransporter.class)
@Path("/mapapi")
@Interception(UrlRpcInterceptorV2.class)
public interface PoiRpc extends RpcService {

    /**
     * The request body and response use the serializer and deserializer named here. The response
     * is parsed into StopResponse.
     */
    @Serialization(FormSerializer.class)
    @Deserialization(GsonDeserializer.class)
    @Path("/endparkline")
    @Signed
    void endParkLine(@QueryParameter("") Map<String, Object> queryParams,
                     @BodyParameter("") Map<String, Object> params,
                     @TargetThread(ThreadType.MAIN) Callback<StopResponse> responseCallback);
}
