package e6;

/** A voice view presenter's listener: told when the panel shows, listens, hides or is dismissed. */
public interface VoiceViewPresenter {

    interface Listener {
        void onShow(VoiceViewHolder holder);

        void onListening(VoiceViewHolder holder);

        void onDismiss(VoiceViewHolder holder, int idleDelay);

        void onHide(VoiceViewHolder holder);
    }
}
