package h10;

import java.util.List;
import java.util.Map;

import j10.HostMetric;

/** What one HTTP probe measured: code (HTTP + 2000), time, headers, length, body MD5, error and the host. */
public class HttpMetric {
    public final String url;
    public long startTime;
    public int code;
    public int costTime;
    public Map<String, List<String>> headers;
    public int contentLength;
    public String md5;
    public int errorCode;
    public HostMetric.Result hostResult;

    public HttpMetric(String url) {
        this.url = url;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void setResponse(int code, int costTime, Map<String, List<String>> headers, int contentLength) {
        this.code = code;
        this.costTime = costTime;
        this.headers = headers;
        this.contentLength = contentLength;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setHostResult(HostMetric.Result hostResult) {
        this.hostResult = hostResult;
    }
}
