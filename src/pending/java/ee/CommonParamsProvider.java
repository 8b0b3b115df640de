package ee;

import android.content.Context;

import com.didi.payment.sign.constant.KFSignParms;
import com.didi.sdk.util.SystemUtil;

import java.util.HashMap;

import action.ActionDispatcher;
import device.DeviceIdHelper;
import webbridge.WebBridgeConfig;

/**
 * Supplies the shared request fields to the web bridge. The same keys and fixed values ("4000",
 * "1") are used in SignServiceImpl, so both places must change together.
 */
public class CommonParamsProvider implements WebBridgeConfig.ParamsProvider {
    public KFSignParms signParms;
    public CommonParamsProvider(KFSignParms signParms) {
        this.signParms=signParms;
    }
    @Override
    public HashMap<String, Object> getCommonParams(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        // A null token is stored as is, because HashMap accepts null values.
        map.put("token", signParms.token);
        map.put("lang", "zh-CN");
        map.put("suuid", DeviceIdHelper.getSuuid());
        map.put("ddfp", SystemUtil.getIMEI());
        map.put("terminal_id", "4000");
        map.put("appversion", SystemUtil.getVersionName(context));
        map.put("datatype", "1");
        return map;
    }

    /**
     * Always reports the user as logged in.
     */
    @Override
    public boolean isLoggedIn(Context context) {
        return true;
    }

    @Override
    public void requestLogin(Context context) {
        // Hands the login off to the "doLogin" action instead of doing it here.
        ActionDispatcher.dispatch(context,"doLogin");
    }
}
