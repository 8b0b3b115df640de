package cf;

import androidx.fragment.app.FragmentActivity;

import af.GuideConfig;
import af.PageListener;

import com.didi.safety.onesdk.business.EventBroadcaster;

/**
 * A page of the capture flow over one detection step: it shows the flow's card config on the
 * step's view, plays the step's voice prompt and hands back to the flow.
 */
public class DetectPage {
    public final FragmentActivity activity;
    public final PageListener listener;
    public final AbstractDetector detector;
    public final EventBroadcaster broadcaster;
    public final GuideConfig config;
    public StepView stepView;

    public DetectPage(FragmentActivity activity, PageListener listener, AbstractDetector detector, EventBroadcaster broadcaster) {
        this.activity = activity;
        this.listener = listener;
        this.detector = detector;
        this.broadcaster = broadcaster;
        this.config = listener.getConfig();
    }

    public void bindView(StepView view) {
        this.stepView = view;
    }

    /** Plays a step prompt when the card has voice on; a bundled clip first, else a downloaded file. */
    public void playSound(String name) {
        if (config.card == null || !config.card.voicebroadcastSwitch) {
            return;
        }
        int resId = ag.VoiceResources.getVoiceResId(config.businessType, name);
        if (resId >= 0) {
            f00.VoicePlayer.getInstance().play(resId);
        } else {
            String path = ag.VoiceResources.getVoiceFilePath(config.businessType, name);
            if (path != null && new java.io.File(path).exists()) {
                f00.VoicePlayer.getInstance().playFile(path);
            }
        }
    }

    public void handleBack() {
        listener.onPageBack();
    }

    public String getPageName() {
        return "collpg";
    }
}
