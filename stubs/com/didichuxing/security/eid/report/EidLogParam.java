// Stand-in for the eID SDK's report record: a read's request id and its data; the reporter only hands it to the log uploader.
package com.didichuxing.security.eid.report;

public class EidLogParam {
    public final String reqId;
    public final String data;

    public EidLogParam(String reqId, String data) {
        this.reqId = reqId;
        this.data = data;
    }
}
