package v5;

import com.didi.map.sdk.assistant.net.action.ActionResult;

/**
 * 功能描述：Action结果回调类
 */

public interface ActionCallback {

    /**
     * action结果回调
     */
    void onActionResult(ActionResult actionResult);

}
