package df;

import androidx.fragment.app.FragmentActivity;

import af.GuideConfig;
import af.PageListener;

import com.didi.safety.onesdk.business.DialogManager;

/** A card's guide page whose voice prompt is a sound file picked for the card. */
public class CardGuidePage extends GuidePage {
    public final PageListener listener;
    public final GuideConfig params;

    public CardGuidePage(FragmentActivity activity, PageListener listener) {
        super(activity, listener.getConfig());
        this.listener = listener;
        this.params = config;
    }

    /** The card's prompt; none by default. */
    public String getSoundFileName() {
        return null;
    }

    @Override
    public String getVoiceText() {
        return getSoundFileName();
    }

    /** The page's dialogs are the ones getDialogManager gives, so a card page can set them up. */
    @Override
    public DialogManager createDialog() {
        return getDialogManager();
    }

    public DialogManager getDialogManager() {
        return super.createDialog();
    }
}
