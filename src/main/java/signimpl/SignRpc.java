package signimpl;

import com.didi.payment.base.interceptor.HeaderInterceptor;
import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

/** The wallet's sign API of a product (sign, its state, cancel), answered on the main thread. */
@Interception(HeaderInterceptor.class)
public interface SignRpc extends RpcService {

    @Path("/web_wallet/passenger/sign")
    Object sign(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) RpcService.Callback<SignResult> callback);

    @Path("/web_wallet/passenger/sign/status")
    Object querySignStatus(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) RpcService.Callback<SignStatus> callback);

    @Path("/web_wallet/passenger/sign/cancel")
    Object cancelSign(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) RpcService.Callback<SignCancelResult> callback);
}
