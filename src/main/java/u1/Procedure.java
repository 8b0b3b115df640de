package u1;

import com.didi.greatwall.frame.http.data.ProcedureResult;

import org.json.JSONObject;

/**
 * 通道
 */
public interface Procedure {
    /**
     * 获取通道对外名称
     *
     * @return 通道对外名称
     */
    String getName();

    /**
     * 获取通道内部名称
     *
     * @return 通道内部别名
     */
    String getAlias();

    /**
     * 获取外部key，用于通道区分
     *
     * @return 通道key
     */
    String getKey();

    /**
     * 上报通道结果
     *
     * @param result 通道结果
     */
    void reportResult(ProcedureResult result);

    /**
     *  上报通道状态
     * @param status 通道返回状态码
     */
    void reportStatus(int status, JSONObject data);
}
