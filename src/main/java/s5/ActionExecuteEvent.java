package s5;

import com.didi.map.sdk.assistant.net.action.ActionResult;

/** Tells the voice assistant that an action was executed. */
public class ActionExecuteEvent {
    public ActionResult result;

    public ActionExecuteEvent(ActionResult result) {
        this.result = result;
    }
}
