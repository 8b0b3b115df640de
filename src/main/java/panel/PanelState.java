package panel;

/**
 * One state of the navigation panel: which buttons it shows and whether a window may toggle. Overview is
 * told to the state as it opens and closes. NormalState, MjoState and SolmeLioState are also states of
 * h8.NavStatusManager, under their panel names and with their place there as index.
 */
public abstract class PanelState extends h8.NavState {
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

    @Override
    public String getName() {
        return getStateName();
    }

    /** -1 for a panel state that NavStatusManager doesn't hold. */
    @Override
    public int getStateIndex() {
        return -1;
    }

    public boolean isOverviewActive() {
        return overviewActive;
    }
}
