package com.didi.security.wireless.adapter;

class LogUtils {

    public LogUtils() {
    }

    /**
     * 日志输出已关闭, 始终返回 0
     */
    public static int log(String tag, String msg) {
        return 0;
    }

}
