package ee;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.sign.constant.KFSignParms;
import com.didi.payment.sign.server.bean.BaseResponse;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.server.bean.SignStatus;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.util.HashMap;

import device.DeviceIdHelper;
import signutil.ServerConfig;
import md.SignPageLauncher;

// 签约相关请求的实现类
public class SignServiceImpl implements SignService {
    public SignRpcService rpcService;

    public KFSignParms params;
    public Context context;
    public static final String CHANNEL_ID = "channel_id";

    public final static String CHECK_INSURANCE = "checkInsurance";
    public final static String FCITY_ID = "fcityid";

    // 卡自动代扣相关字段
    public final static String CARD_CATEGORY = "cardCategory";
    public final static String CLOSE = "close";
    public final static String AUTH = "auth";

    public SignServiceImpl(Context context, KFSignParms params) {
        this.context = context;
        this.params = params;
        // An empty or null configured URL falls back to ServerUrls.SERVER_URL.
        String serverUrl =ServerConfig.getServerUrl(context);
        if(TextUtils.isEmpty(serverUrl)){
            serverUrl = ServerUrls.SERVER_URL;
        }
        RpcServiceFactory serviceFactory = new RpcServiceFactory(context);
        // One proxy is built per instance and shared by all calls.
        rpcService = serviceFactory.newRpcService(SignRpcService.class, serverUrl);
    }

    @Override
    public void querySignInfo(int channelId, RpcService.Callback<SignInfo> webRpcCallBack) {
        HashMap<String, Object> commonParams = buildCommonParams();
        commonParams.put(CHANNEL_ID,channelId);
        rpcService.setDefaultChannel(commonParams, webRpcCallBack);
    }

    @Override
    public void queryWithholdSignInfo(boolean checkInsurance, int appId, RpcService.Callback<SignStatus> webRpcCallBack) {
        HashMap<String, Object> commonParams = buildCommonParams();
        // The boolean travels as an integer: true becomes 1, false becomes 0.
        commonParams.put(CHECK_INSURANCE,checkInsurance?1:0);
        // The city comes from the stored "trip_city_id" value rather than from a parameter.
        commonParams.put(FCITY_ID, SignPageLauncher.getValue(context,"trip_city_id"));
        // appId is sent under "bind_type", as the interface's own comment describes.
        commonParams.put("bind_type", appId);
        rpcService.queryWithholdSignInfo(commonParams, webRpcCallBack);
    }
    @Override
    public void setCardAutoPay(String card, boolean isOpen,RpcService.Callback<BaseResponse> webRpcCallBack) {
        HashMap<String, Object> commonParams = buildCommonParams();
        commonParams.put(CARD_CATEGORY,card);
        // The server field means "close", so it is the inverse of isOpen. For example, isOpen=true
        // sends close="0".
        commonParams.put(CLOSE,isOpen?"0":"1");
        rpcService.setAutoPay(commonParams, webRpcCallBack);
    }

    /**
     * Each call returns a fresh map that the caller then adds its own fields to.
     */
    public final HashMap<String, Object> buildCommonParams() {
        HashMap<String, Object> commonParams = new HashMap<>();
        commonParams.putAll(SignPageLauncher.getBaseParams(context));
        commonParams.put("token", params.token);
        commonParams.put("terminal_id", "4000");
        commonParams.put("appversion", SystemUtil.getVersionName(context));
        commonParams.put("datatype", "1");
        commonParams.put("ddfp", SystemUtil.getIMEI());
        commonParams.put("suuid", DeviceIdHelper.getSuuid());
        // 返回基础参数加上上面放入的字段
        return commonParams;
    }

}
