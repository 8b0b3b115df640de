package progress;

/** Presenter of one step of the OneSDK capture flow; the step binds its own view. */
public interface ProgressClearPresenter {
}
