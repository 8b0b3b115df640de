package i8;

/**
 * Panel state type 0: every control is shown. The overview button hides while overview is already
 * active.
 */
public class NormalState extends panel.PanelState {

    @Override
    public int getStateType() {
        return 0;
    }

    @Override
    public int getStateIndex() {
        return 0;
    }

    @Override
    public String getStateName() {
        return "NormalState";
    }

    @Override
    public boolean showOverviewButton() {
        return !isOverviewActive();
    }

    @Override
    public boolean showTrafficButton() {
        return true;
    }

    /**
     * Returns true for both opening and closing.
     */
    @Override
    public boolean onWindowToggle(boolean open) {
        return true;
    }

    @Override
    public boolean showZoomButtons() {
        return true;
    }

    @Override
    public boolean showReportButton() {
        return true;
    }

    @Override
    public boolean showVoiceButton() {
        return true;
    }

    @Override
    public boolean showRefreshButton() {
        return true;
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
    public boolean showSettingsButton() {
        return true;
    }

    @Override
    public boolean showCompass() {
        return true;
    }
}
