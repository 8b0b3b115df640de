package i8;

/**
 * Panel state type 6: every control is shown, as in NormalState. The overview button hides while
 * overview is active.
 */
public class NavEndState extends panel.PanelState {

    @Override
    public int getStateType() {
        return 6;
    }

    @Override
    public String getStateName() {
        return "NavEndState";
    }

    @Override
    public boolean showOverviewButton() {
        return !isOverviewActive();
    }

    /**
     * Returns true for both opening and closing.
     */
    @Override
    public boolean onWindowToggle(boolean open) {
        return true;
    }

    @Override
    public boolean showReportButton() {
        return true;
    }

    @Override
    public boolean showRefreshButton() {
        return true;
    }

    @Override
    public boolean showVoiceButton() {
        return true;
    }

    @Override
    public boolean showBottomBar() {
        return true;
    }

    @Override
    public boolean showTrafficButton() {
        return true;
    }

    @Override
    public boolean showCompass() {
        return true;
    }

    @Override
    public boolean showZoomButtons() {
        return true;
    }

    @Override
    public boolean showExitButton() {
        return true;
    }

    @Override
    public boolean showSettingsButton() {
        return true;
    }
}
