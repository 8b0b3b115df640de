// Stand-in for the eID reader SDK's read result; gson-friendly.
package com.eidlink.idocr.sdk.bean;

public class EidlinkResult {
    public String reqId;
    public String data;
    public int code;
    public String message;

    public String getReqId() { return reqId; }
    public String getData() { return data; }
    public int getCode() { return code; }
    public String getMessage() { return message; }
}
