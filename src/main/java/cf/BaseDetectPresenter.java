package cf;

/**
 * Presenter that is also the step callback for its own view; every hook defaults to a no-op.
 */
public abstract class BaseDetectPresenter implements DetectPresenter, DetectStepCallback {
    /**
     * Starts enabled; nothing in this class reads the flag except isEnabled().
     */
    public boolean enabled = true;

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String getPageName() {
        // Fixed page name shared by every subclass that does not override it.
        return "collpg";
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onFaceLost() {
    }

    @Override
    public void onProgress() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onFaceFound() {
    }

    @Override
    public void onPauseChanged(boolean paused) {
    }

    @Override
    public void onStepChanged() {
    }
}
