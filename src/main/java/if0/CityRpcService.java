package if0;

import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Transportation;
import com.sdk.poibase.model.city.RpcCities;

import java.util.Map;

/**
 * All calls in this service resolve under this base path, go through the URL interceptor and use
 * the root-CA transporter, so per-method annotations only add the endpoint suffix.
 */
@Path(value = "/api/v2")
@Interception(value = UrlRpcInterceptorV2.class)
@Transportation(value = RootCATransporter.class)
public interface CityRpcService
extends RpcService {
    @Path(value = "/getCities")
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    public void fetchCities(@QueryParameter(value = "") Map<String, Object> params, @TargetThread(value = ThreadType.MAIN) RpcService.Callback<RpcCities> callback);
}
