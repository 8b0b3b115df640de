package presenter;

/**
 * Presenter of a collection page: attachView hands it its view.
 */
public abstract class BasePresenter {
    public void attachView(BaseView view) {
    }
}
