package ee;

import com.didi.payment.base.interceptor.HeaderInterceptor;
import com.didi.payment.sign.server.bean.BankCardInfo;
import com.didi.payment.sign.server.bean.BaseResponse;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;

import java.util.Map;

/**
 * Every request gets the HeaderInterceptor and a 30000 ms connect timeout. Only the connect
 * timeout is set here.
 */
@Interception(HeaderInterceptor.class)
@Timeout( connectTimeout = 30000)
public interface SignRpcService extends RpcService {

    /**
     * Each method sends its fields as query parameters taken from the map, and delivers the
     * callback on the main thread. UI code in the callback therefore needs no thread switch.
     */
    @Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @Path("/web_wallet/passenger/hxz/withholdSignInfo")
    Object queryWithholdSignInfo(@QueryParameter("") Map<String, Object> queryParameters, @TargetThread(ThreadType.MAIN) RpcService.Callback<SignStatus> webRpcCallBack);

    /**
     * SignServiceImpl.querySignInfo calls this path and passes channel_id in the map.
     */
    @Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @Path("/web_wallet/passenger/setDefaultChannel")
    Object setDefaultChannel(@QueryParameter("") Map<String, Object> queryParameters, @TargetThread(ThreadType.MAIN) RpcService.Callback<SignInfo> webRpcCallBack);

    /**
     * This method alone carries RequestMarker. It receives cardCategory and close from
     * setCardAutoPay.
     */
    @Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @annotation.RequestMarker
    @Path("/web_wallet/passenger/external/card/autopay/set")
    Object setAutoPay(@QueryParameter("") Map<String, Object> queryParameters, @TargetThread(ThreadType.MAIN) RpcService.Callback<BaseResponse> webRpcCallBack);

    /**
     * Has no caller in SignServiceImpl.
     */
    @Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @Path("/web_wallet/passenger/external/card/query_list")
    Object queryBankCards(@QueryParameter("") Map<String, Object> queryParameters, @TargetThread(ThreadType.MAIN) RpcService.Callback<BankCardInfo> webRpcCallBack);
}
