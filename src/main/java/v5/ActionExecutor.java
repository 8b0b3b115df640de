package v5;

import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.net.action.ActionResult;

/**
 * 功能描述：执行Action
 */

public interface ActionExecutor {

    /**
     * 根据{@link ActionResult}中的指令来执行Action，并返回执行结果
     */
    ActionExecResult execute(ActionResult actionResult);

}
