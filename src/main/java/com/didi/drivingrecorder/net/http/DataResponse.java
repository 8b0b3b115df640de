package com.didi.drivingrecorder.net.http;

/**
 * 基类封装对象
 *
 */
public class DataResponse<T> extends BaseResponse {

    /**
     * Payload, null until setData is called or the parser fills it.
     */
    private T data;

    public DataResponse() {

    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

}
