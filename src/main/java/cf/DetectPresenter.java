package cf;

/**
 * Presenter half of the detect screen, bound to its view through bindView().
 */
public interface DetectPresenter extends af.BasePresenter {
    void bindView(DetectView detectView);

    void onPauseChanged(boolean isPaused);
}
