package i8;

/**
 * Panel state type 3: only the voice and exit buttons are shown.
 */
public class VoiceAssistState extends panel.PanelState {

    @Override
    public int getStateType() {
        return 3;
    }

    @Override
    public String getStateName() {
        return "VoiceAssistState";
    }

    @Override
    public boolean showOverviewButton() {
        return false;
    }

    @Override
    public boolean showZoomButtons() {
        return false;
    }

    @Override
    public boolean showVoiceButton() {
        return true;
    }

    @Override
    public boolean showReportButton() {
        return false;
    }

    @Override
    public boolean showRefreshButton() {
        return false;
    }

    @Override
    public boolean showSettingsButton() {
        return false;
    }

    @Override
    public boolean showExitButton() {
        return true;
    }

    @Override
    public boolean showBottomBar() {
        return false;
    }

    @Override
    public boolean showCompass() {
        return false;
    }

    /**
     * Returns true only for a close (open == false), and false for an open.
     */
    @Override
    public boolean onWindowToggle(boolean open) {
        return !open;
    }

    @Override
    public boolean showTrafficButton() {
        return false;
    }

}
