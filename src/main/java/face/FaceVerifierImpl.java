package face;

import com.didi.sdk.business.api.FaceApi;
import com.didi.sdk.business.api.FaceVerifyManager;

/** The app's face and voiceprint checks (FaceVerifyManager's verifier): made by FaceVerifyHelper. */
public class FaceVerifierImpl implements FaceVerifyManager.Verifier {
    @Override
    public void verifyFace(FaceApi.FaceParams params, FaceApi.SdkCallback callback) {
        FaceVerifyHelper.INSTANCE.verifyFace(params, callback);
    }

    @Override
    public void startVoiceVerify(FaceApi.VoiceParams params, FaceApi.BooleanCallback callback) {
        FaceVerifyHelper.INSTANCE.startVoiceVerify(params, callback);
    }
}
