// Stand-in for the speech SDK's download error kinds (outside code).
package com.xiaoju.speech.download;

public enum DownloadError {
    PARAMS_ERROR(1, "params error"),
    NET_ERROR(2, "network error"),
    HTTP_ERROR(3, "http error"),
    MD5_ERROR(4, "md5 error"),
    COMPRESS_ERROR(5, "uncompress error");

    private final int code;
    private final String msg;

    DownloadError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
