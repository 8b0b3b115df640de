package com.didi.drivingrecorder.net.http;

import java.io.Serializable;

/**
 * 基类
 *
 */
public class BaseResponse implements Serializable {
    private String error;
    private int status;
    private String message;

    public String getMessage() {
        return message;
    }

    public void setStatus(int code) {
        this.status = code;
    }

    public String getError() {
        return error;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setError(String error) {
        this.error = error;
    }

}
