package m70;

import com.didi.payment.base.interceptor.HeaderInterceptor;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.json.JSONObject;

import java.util.Map;

/**
 * The pay server's order API (under FinPayConstants.HTTP_ROOT_PATH), as FinPayApi names it: each
 * call posts its fields as a form, with the pay SDK's headers, and answers the JSON body on the
 * main thread.
 */
@Interception(HeaderInterceptor.class)
public interface FinPayService extends RpcService {

    @Path("/prepay")
    Object prepay(@BodyParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) RpcService.Callback<JSONObject> callback);

    @Path("/query")
    Object queryOrder(@BodyParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) RpcService.Callback<JSONObject> callback);

    @Path("/pay_view")
    Object queryPayView(@BodyParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) RpcService.Callback<JSONObject> callback);

    @Path("/pay_info")
    Object queryPayInfo(@BodyParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) RpcService.Callback<JSONObject> callback);

    @Path("/coupon")
    Object queryCoupon(@BodyParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) RpcService.Callback<JSONObject> callback);
}
