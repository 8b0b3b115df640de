package s5;

import com.didi.map.sdk.assistant.net.action.ActionResult;

/** Asks the voice assistant for a follow-up turn after an action that keeps listening. */
public class NeedMultiTurnEvent {
    public ActionResult actionResult;

    public NeedMultiTurnEvent(ActionResult actionResult) {
        this.actionResult = actionResult;
    }
}
