// Stand-in for the GreatWall SDK's gateway answer: its status and its data (JSON "status", "data").
package com.didi.greatwall.frame.http;

public class GreatWallResponse<T> {
    public int status;
    public T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
