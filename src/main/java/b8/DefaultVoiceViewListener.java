package b8;

import e6.VoiceViewHolder;
import e6.VoiceViewPresenter;

import g6.VoiceViewUtils;

/**
 * Shows the view parent on onShow, and hides it on both onDismiss and onHide.
 */
public class DefaultVoiceViewListener implements VoiceViewPresenter.Listener {

    @Override
    public void onShow(VoiceViewHolder holder) {
        if (holder != null) {
            VoiceViewUtils.show(holder.getVoiceViewParent());
        }
    }

    /**
     * Left empty, so the view keeps its current visibility while listening.
     */
    @Override
    public void onListening(VoiceViewHolder holder) {

    }

    @Override
    public void onDismiss(VoiceViewHolder holder, int idleDelay) {
        if (holder != null) {
            VoiceViewUtils.hide(holder.getVoiceViewParent());
        }
    }

    @Override
    public void onHide(VoiceViewHolder holder) {
        if (holder != null) {
            VoiceViewUtils.hide(holder.getVoiceViewParent());
        }
    }
}
