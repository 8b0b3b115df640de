package com.didi.map.sdk.assistant.orange;

import java.util.HashMap;
import java.util.Map;

/** The assistant presenter of each page, by page name. */
public final class PresenterRegistry {

    public static final Map<String, IOrangePresenter> PRESENTERS = new HashMap<>();

    private PresenterRegistry() {
    }

    public static synchronized void putPresenter(String pageName, IOrangePresenter presenter) {
        PRESENTERS.put(pageName, presenter);
    }

    public static synchronized void removePresenter(String pageName, IOrangePresenter presenter) {
        PRESENTERS.remove(pageName, presenter);
    }

    public static synchronized IOrangePresenter getPresenter(String pageName) {
        return PRESENTERS.get(pageName);
    }
}
