// Stand-in for the DRouter SDK's router key: the uri a handler is registered under.
package com.didi.drouter.store;

public class hundredsixtyninepjvdafsd_2 {

    public final String uri;

    public hundredsixtyninepjvdafsd_2(String uri) {
        this.uri = uri;
    }
}
