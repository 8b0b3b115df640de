package af;

/** Presenter of a OneSDK capture page: names its page for tracking. */
public interface BasePresenter {
    String getPageName();
}
