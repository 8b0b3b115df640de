package n40;

import androidx.fragment.app.FragmentActivity;

import af.PageListener;

import com.didi.safety.onesdk.business.DialogManager;

import df.CardGuidePage;

/**
 * 电子证件页，按证件类型播放对应语音
 */
public class ElectronicSoundPage extends CardGuidePage {

    public ElectronicSoundPage(FragmentActivity context, PageListener listener) {
        super(context, listener);
    }

    @Override
    public String getSoundFileName() {
        // Only card name "DZ_X1" gets the xsz clip; every other card, including an unknown name,
        // falls back to the jsz clip.
        if ("DZ_X1".equals(params.card.cardName)) {
            return "safety_god_sound_electronic_xsz.mp3";
        }
        return "safety_god_sound_electronic_jsz.mp3";
    }

    @Override
    public DialogManager getDialogManager() {
        // Reuses the parent's dialog manager and only adds the card's album upload switch before
        // returning it.
        DialogManager dialogManager = super.getDialogManager();
        dialogManager.setAlbumUploadSwitch(params.card.albumUploadSwitch);
        return dialogManager;
    }

}
