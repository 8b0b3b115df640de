package panel;

/**
 * One state of the navigation panel: which buttons it shows and whether a window may toggle. Overview is
 * told to the state as it opens and closes.
 */
public abstract class PanelState {
    public boolean overviewActive;

    public abstract int getStateType();

    public abstract String getStateName();

    public abstract boolean showOverviewButton();

    public abstract boolean showTrafficButton();

    public abstract boolean onWindowToggle(boolean open);

    public abstract boolean showZoomButtons();

    public abstract boolean showReportButton();

    public abstract boolean showVoiceButton();

    public abstract boolean showRefreshButton();

    public abstract boolean showExitButton();

    public abstract boolean showBottomBar();

    public abstract boolean showSettingsButton();

    public abstract boolean showCompass();

    public boolean isOverviewActive() {
        return overviewActive;
    }
}
