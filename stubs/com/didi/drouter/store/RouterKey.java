// Stand-in for the DRouter SDK's router key: the uri a handler is registered under.
package com.didi.drouter.store;

public class RouterKey {

    public final String uri;

    public RouterKey(String uri) {
        this.uri = uri;
    }
}
