// Stand-in for the GreatWall SDK's scene state: its code (100000 passed, 100001/100003 components to run) and message (JSON "code", "msg").
package com.didi.greatwall.frame.http;

public class StartSceneResponseData {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
