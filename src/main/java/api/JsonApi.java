package api;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.dfbasesdk.http.SecurityAccessWsgInterceptor;
import com.didichuxing.dfbasesdk.interceptor.SignerRpcInterceptor;
import com.didichuxing.foundation.io.StringDeserializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

import rpc.ContentType;

import serialization.JsonSerializer;

@Interception(BizAccessInterceptor.class)
public interface JsonApi extends RpcService {

    /**
     * Requests from postJson also pass through request signing and the WSG security interceptor,
     * on top of BizAccessInterceptor.
     */
    @Interception({ SignerRpcInterceptor.class, SecurityAccessWsgInterceptor.class })
    @ContentType(contentType = "application/json")
    @Serialization(JsonSerializer.class)
    @Deserialization(StringDeserializer.class)
    Object postJson(@BodyParameter("") Map<String, Object> body,
                    @QueryParameter("") Map<String, Object> params,
                    @TargetThread(ThreadType.MAIN) Callback<String> callback);
}
