package facecheck;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.foundation.io.StringDeserializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

import rpc.ContentType;

import rpcserializer.RequestSerializer;

/**
 * Every call declared here goes through BizAccessInterceptor before it is sent.
 */
@Interception(BizAccessInterceptor.class)
public interface CarfaceCheckService extends RpcService {

    /**
     * 人脸核验
     * @param callback 请求回调
     */
    @ContentType(contentType = "application/json")
    @Path("sec/risk-gateway/common/dd_carface_check_sdk_onesdk")
    @Serialization(RequestSerializer.class)
    @Deserialization(StringDeserializer.class)
    Object checkCarface(@BodyParameter("oneId") String oneId,
                        @BodyParameter("bizCode") int bizCode,
                        @BodyParameter("token") String token,
                        @BodyParameter("dataJson") String dataJson,
                        @QueryParameter("") Map<String, Object> map,
                        @TargetThread(ThreadType.MAIN) Callback<String> callback);
}
