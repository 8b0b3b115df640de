package i8;

/**
 * Panel state type 2: only the overview button is shown. Window toggles always return false,
 * whether opening or closing.
 */
public class MjoState extends panel.PanelState {

    @Override
    public int getStateType() {
        return 2;
    }

    @Override
    public int getStateIndex() {
        return 3;
    }

    @Override
    public String getStateName() {
        return "MJOState";
    }

    @Override
    public boolean showOverviewButton() {
        return true;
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
        return false;
    }

    @Override
    public boolean showBottomBar() {
        return false;
    }

    @Override
    public boolean showCompass() {
        return false;
    }

    @Override
    public boolean onWindowToggle(boolean open) {
        return false;
    }

    @Override
    public boolean showTrafficButton() {
        return false;
    }

}
