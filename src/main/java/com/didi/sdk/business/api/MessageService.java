package com.didi.sdk.business.api;

/** The message channel contract. */
public interface MessageService {

    /** Callbacks of the message channel to an order (none are required). */
    interface MessageCallback {
    }
}
