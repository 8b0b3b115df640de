package j00;

import b00.SignAgreeEvent;
import f00.EventBus2;
import i00.SceneCompleteEvent;
import i00.SceneEvent;

import org.json.JSONObject;

/**
 * 人脸同意协议处理器
 */
public class FaceAgreementSceneHandler implements SceneHandler {
    public final boolean skipPrompt;

    public FaceAgreementSceneHandler(boolean skipPrompt) {
        this.skipPrompt = skipPrompt;
    }

    @Override
    public void execute() {
        // When the prompt is skipped, nothing is posted until the signFaceAgreement action
        // arrives.
        if (!skipPrompt) {
            EventBus2.post(new SignAgreeEvent());
        }
    }

    @Override
    public boolean handleAction(String action, JSONObject params) {
        // A null action throws from the string switch.
        switch (action) {
            case "signFaceAgreement":
                // Missing or non-numeric "agree" reads as 0; a null params throws.
                int isAgree = params.optInt("agree");
                // Order matters: the scene event, then the agreement result, then completion last.
                EventBus2.post(new SceneEvent(action)
                        .put("agree", isAgree)
                        .build());
                EventBus2.post(new SignAgreeEvent(isAgree));
                EventBus2.post(new SceneCompleteEvent());
                return true;

            default:
                return false;
        }
    }
}
