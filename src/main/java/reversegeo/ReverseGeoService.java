package reversegeo;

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

import java.util.HashMap;

/**
 * Every call passes through the URL interceptor and is sent over the root-CA transport named here.
 */
@Interception(UrlRpcInterceptorV2.class)
@Transportation(RootCATransporter.class)
public  interface  ReverseGeoService extends RpcService{


    /**
     * The query map is serialized with Gson, and the callback gets a ReverseGeoResponse on the
     * main thread.
     */
    @Path("/reversegeotop")
    @Serialization(GsonSerializer.class)
    @Deserialization(GsonDeserializer.class)
    Object  reverseGeoTop(@QueryParameter("")
                               final HashMap<String, Object> param,
                          @TargetThread(ThreadType.MAIN) RpcService.Callback<ReverseGeoResponse> callback);

}
