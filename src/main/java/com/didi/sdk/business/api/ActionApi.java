package com.didi.sdk.business.api;

/** Actions sent to the app (from a push or a page) and the handlers that carry them out. */
public interface ActionApi {

    /** One action: its type and its data. */
    class Action {
        public final int type;
        public final String data;

        public Action(int type, String data) {
            this.type = type;
            this.data = data;
        }
    }

    /** Carries out the actions of one type: prepared first, then handled. */
    interface ActionHandler {
        void onPrepare(Action action);

        void onHandle(Action action);
    }
}
