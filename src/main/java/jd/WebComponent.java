package jd;

import rd.WebTask;

/** The web component: its manager (registered in META-INF/services) opens the pages of web tasks. */
public final class WebComponent {

    private WebComponent() {
    }

    public interface WebManager {
        void open(WebTask task);
    }

    /** Null when no manager is registered. */
    public static WebManager getWebManager() {
        return spi.ServiceLoader.load(WebManager.class).get();
    }
}
