package com.didi.sdk.business.api;

import android.util.SparseArray;

/** The handler registered for each action type; an action goes to its type's handler. */
public final class ActionHandlerRegistry {

    private static final ActionHandlerRegistry INSTANCE = new ActionHandlerRegistry();

    private final SparseArray<ActionApi.ActionHandler> handlers = new SparseArray<>();

    private ActionHandlerRegistry() {
    }

    public static ActionHandlerRegistry getInstance() {
        return INSTANCE;
    }

    /** A later handler for the same type replaces the earlier one. */
    public synchronized void register(int type, ActionApi.ActionHandler handler) {
        handlers.put(type, handler);
    }

    /** Prepares and handles the action with its type's handler; false when none is registered. */
    public boolean dispatch(ActionApi.Action action) {
        ActionApi.ActionHandler handler;
        synchronized (this) {
            handler = action == null ? null : handlers.get(action.type);
        }
        if (handler == null) {
            return false;
        }
        handler.onPrepare(action);
        handler.onHandle(action);
        return true;
    }
}
