package a2;

import com.didi.greatwall.frame.http.ComponentInitResponse;

import org.json.JSONObject;

/**
 * 提供给外部注册的回调
 */
public interface SceneCallback {

    /**
     * 执行结果回调
     * code 结果码，data 执行结果参数
     */
    void onResult(int code, JSONObject data);


    /**
     * 组件列表回调
     *
     * @param response 场景
     */
    void onComponents(ComponentInitResponse response);
}
