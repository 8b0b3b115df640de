package i8;

/**
 * Panel state type 4: voice and exit buttons shown, everything else hidden.
 */
public class SolmeLioState extends panel.PanelState {

    @Override
    public int getStateType() {
        return 4;
    }

    @Override
    public int getStateIndex() {
        return 6;
    }

    @Override
    public String getStateName() {
        return "SolmeLioState";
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
     * Returns true only when the window is being closed.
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
