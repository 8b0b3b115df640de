package h8;

/**
 * Default controller that denies every window; a subclass opts in by overriding only the checks it
 * allows.
 */
public abstract class BaseDialogWindowController implements DialogWindowController {
    /**
     * Public and settable directly, so setEnabled is not the only writer.
     */
    public boolean enabled;

    /**
     * Returns false, meaning a toggle is not handled unless overridden.
     */
    public boolean onWindowToggle(boolean isWindowShow) {
        return false;
    }

    public boolean canShowTalviBex(){
        return false;
    }
    public boolean canShowEventReport() {
        return false;
    }

    public boolean canShowRoadYaw() {
        return false;
    }

    public boolean canShowBigView() {
        return false;
    }

    public boolean canShowNavEnd() {
        return false;
    }

    public boolean canShowMJO() {
        return false;
    }

    public void setEnabled(boolean isEnable) {
        enabled = isEnable;
    }

    public boolean canShowMultiRoute(){
        return false;
    }

    public boolean isEnabled(){
        return enabled;
    }

    @Override
    public boolean canShowSolmeLio() {
        return false;
    }

    @Override
    public boolean canShowRoadYawWindow() {
        return false;
    }

    @Override
    public boolean canShowMission() {
        return false;
    }

    /**
     * Used to identify the window; each subclass supplies its own name and one of the STATE_*
     * values below.
     */
    public abstract String getWindowName();
    public abstract int getWindowState();
}
