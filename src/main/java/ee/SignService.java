package ee;

import com.didi.payment.sign.server.bean.BaseResponse;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;

// 签约相关请求的接口
public interface SignService {
    /**
     * 查询签约信息接口
     *
     * @param channelId 渠道id
     * @param webRpcCallBack 回调
     */
    void querySignInfo(int channelId, RpcService.Callback<SignInfo> webRpcCallBack);

    /**
     * 查询代扣的签约信息
     *
     * @param checkInsurance 是否检查保险
     * @param appId 绑定类型（bind_type）
     * @param webRpcCallBack 回调
     */
    void queryWithholdSignInfo(boolean checkInsurance, int appId, RpcService.Callback<SignStatus> webRpcCallBack);

    /**
     * 设置卡自动代扣
     *
     * @param card 卡类型
     * @param isOpen 是否打开
     * @param webRpcCallBack 回调
     */
    void setCardAutoPay(String card, boolean isOpen,RpcService.Callback<BaseResponse> webRpcCallBack);
}
