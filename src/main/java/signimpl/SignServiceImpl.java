package signimpl;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.util.HashMap;

import ee.ServerUrls;
import md.SignPageLauncher;
import sign.SignService;
import signutil.ServerConfig;

/** The sign API of a product on the wallet's sign server, each request with the sign pages' stored parameters. */
public class SignServiceImpl implements SignService {
    public final Context context;
    public final SignRpc rpc;

    public SignServiceImpl(Context context) {
        this.context = context;
        String serverUrl = ServerConfig.getServerUrl(context);
        rpc = new RpcServiceFactory(context).newRpcService(SignRpc.class,
                TextUtils.isEmpty(serverUrl) ? ServerUrls.SERVER_URL : serverUrl);
    }

    @Override
    public void sign(int bizProductId, int maxAcceptScene, String origin, String selectedChannel, RpcService.Callback<SignResult> callback) {
        HashMap<String, Object> params = SignPageLauncher.getBaseParams(context);
        params.put("biz_product_id", bizProductId);
        params.put("max_accept_scene", maxAcceptScene);
        params.put("origin", origin);
        params.put("selected_channel", selectedChannel);
        rpc.sign(params, callback);
    }

    @Override
    public void querySignStatus(int bizProductId, int bizType, int usageScene, RpcService.Callback<SignStatus> callback) {
        HashMap<String, Object> params = SignPageLauncher.getBaseParams(context);
        params.put("biz_product_id", bizProductId);
        params.put("biz_type", bizType);
        params.put("usage_scene", usageScene);
        rpc.querySignStatus(params, callback);
    }

    @Override
    public void cancelSign(int bizProductId, int signId, RpcService.Callback<SignCancelResult> callback) {
        HashMap<String, Object> params = SignPageLauncher.getBaseParams(context);
        params.put("biz_product_id", bizProductId);
        params.put("sign_id", signId);
        rpc.cancelSign(params, callback);
    }
}
