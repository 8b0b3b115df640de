package presenter;

/** The view half of a collection page, handed to its presenter's attachView. */
public interface BaseView {
}
