package com.didi.map.sdk.assistant.orange;

/** Ties an orange presenter to the page that hosts its view. */
public final class OrangeManager {

    private OrangeManager() {
    }

    /** The hosting page: hands the presenter the view it drives. */
    public interface Listener {

        OrangeView getOrangeView();
    }
}
