package i8;

/**
 * Panel state type 1: only the exit button and bottom bar are shown.
 */
public class BigViewState extends panel.PanelState {

    @Override
    public int getStateType() {
        return 1;
    }

    @Override
    public String getStateName() {
        return "BigViewState";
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
        return false;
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
        return true;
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
