package v3;

import com.didi.hawiinav.http.lsleskeiskm;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.constant.HostConstant;

import f7.PositionInfo;

import traffic.RouteParam;

public class RouteTokenParam extends PositionInfo {
    public RouteParam param;

    /**
     * Signs and rewrites the request only when it is null and encryption is on; in every other
     * case the argument is returned unchanged.
     */
    public String appendToken(String routeRequest) {
        //使用sdk发送签名java 端算法。
        if (routeRequest == null && HostConstant.ISENCRYPT) {
            StringBuffer orginBuff = new StringBuffer();
            orginBuff.append("GET").append("\n");
            orginBuff.append(HostConstant.getROUTE_SERVER()).append("\n");
            orginBuff.append(routeRequest).append("\n");
            orginBuff.append("User-Agent：").append(MapUtil.getUserAgent()).append("\n");

            String orginData = orginBuff.toString();
            encrypted_param = lsleskeiskm.zcmsdlfljwpkssd(orginData.getBytes());
            routeRequest = "?token=YOUR_TOKEN&q=test&strategy=2&fm=1";
        }


        return routeRequest;
    }
}
