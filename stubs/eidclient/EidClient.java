// Stand-in for the eID reader SDK's client: holds the init parameters while it is not released.
package eidclient;

import com.eidlink.idocr.sdk.bean.EidlinkInitParams;

public class EidClient {
    private volatile EidlinkInitParams params;

    EidClient(EidlinkInitParams params) {
        this.params = params;
    }

    public void release() {
        params = null;
    }
}
