// Stand-in for the map SDK's "this vendor lacks the call" error.
package com.didi.common.map.model.throwable;

public class MapNotExistApiException extends Exception {
    public MapNotExistApiException() {
    }

    public MapNotExistApiException(String message) {
        super(message);
    }
}
