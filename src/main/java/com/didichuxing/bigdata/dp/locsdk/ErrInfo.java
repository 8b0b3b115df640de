package com.didichuxing.bigdata.dp.locsdk;

/** Why a location request failed: code, message and the module that failed. */
public class ErrInfo {
    private int errCode;
    private String errMessage;
    private String source;

    public ErrInfo() {
    }

    public ErrInfo(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() { return errCode; }
    public int getErrorCode() { return errCode; }
    public int getErrNo() { return errCode; }
    public void setErrCode(int c) { errCode = c; }
    public void setErrorCode(int c) { errCode = c; }
    public void setErrNo(int c) { errCode = c; }

    public String getErrMessage() { return errMessage; }
    public void setErrMessage(String m) { errMessage = m; }
    public void setErrMsg(String m) { errMessage = m; }
    public void setErrorMessage(String m) { errMessage = m; }

    public String getSource() { return source; }
    public void setSource(String s) { source = s; }

    @Override
    public String toString() {
        return "ErrInfo{errCode=" + errCode + ", errMessage=" + errMessage + ", source=" + source + "}";
    }
}
