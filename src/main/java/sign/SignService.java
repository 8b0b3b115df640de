package sign;

import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;

/**
 * Results arrive asynchronously through the supplied callback, not as return values.
 */
public interface SignService {

    void sign(int bizProductId, int maxAcceptScene, String origin, String selectedChannel, RpcService.Callback<SignResult> callback);

    void querySignStatus(int bizProductId, int bizType, int usageScene, RpcService.Callback<SignStatus> callback);

    void cancelSign(int bizProductId, int signId, RpcService.Callback<SignCancelResult> callback);

}
