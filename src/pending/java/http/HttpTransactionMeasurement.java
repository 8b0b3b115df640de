package http;

import com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.Agent;
import com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.measurement.MeasurementType;

import java.util.Map;

import lifecycle.AppStateMonitor;
import measurement.BaseMeasurement;

/**
 * Measurement of one HTTP exchange, built with MeasurementType.Network, holding the request
 * figures plus app state and network details read when it is built.
 */
public class HttpTransactionMeasurement extends BaseMeasurement {
    public long bytesReceived;
    public long bytesSent;
    public Exception e;
    public Map<String, Object> extras;
    /**
     * The "unknown" defaults are replaced by the network queries in the base constructor, so they
     * only remain if a setter later assigns them.
     */
    public String carrier = "unknown"; // ISP operator
    public String wan = "unknown";
    public boolean foreground;
    public int statusCode;
    public double totalTime;
    public String url;
    public String httpMethod;
    public int clientErrorCode;
    public int errorCode;
    public int businessId;
    public String traceId;
    public String appVersion;
    public String networkType;

    public String getTraceId() {
        return traceId;
    }

    public double getTotalTime() {
        return totalTime;
    }

    /**
     * Base constructor. The url is used both as the measurement name and as the url field. The
     * start time is j2 and the end time is j2 + j3. For example, j2 = 1000 and j3 = 250 give an
     * end time of 1250, and totalTime is 250.0.
     */
    public HttpTransactionMeasurement(String str, String str2, int i2, long j2, long j3, long j4, long j5, int i3, String str3) {
        super(MeasurementType.Network);
        setName(str);
        setStartTime(j2);
        setEndTime(j2 + j3);
        setExclusiveTime(j3);
        this.url = str;
        this.httpMethod = str2;
        this.statusCode = i2;
        this.bytesSent = j4;
        this.bytesReceived = j5;
        this.totalTime = j3;
        this.businessId = i3;
        this.traceId = str3;
        // Foreground state, WAN type and carrier are captured when the object is built, not when
        // the request began.
        this.foreground = AppStateMonitor.getInstance().isForeground();
        this.wan = Agent.getActiveNetworkWanType();
        this.carrier = Agent.getActiveNetworkCarrier();
    }

    /**
     * Unlike the other constructors, this one does not set clientErrorCode, so it stays 0.
     */
    public HttpTransactionMeasurement(String str, String str2, int i2, int i3, long j2, long j3, long j4, long j5, int i4, String str3, String str4, String str5) {
        // Here i2 is the status code and i4 the business id, while i3 becomes the error code.
        this(str, str2, i2, j2, j3, j4, j5, i4, str3);
        this.errorCode = i3;
        this.networkType = str4;
        this.appVersion = str5;
    }

    public void setCarrier(String str) {
        this.carrier = str;
    }

    public Exception getException() {
        return this.e;
    }

    public String getUrl() {
        return this.url;
    }

    public int getClientErrorCode() {
        return this.clientErrorCode;
    }

    public String getWan() {
        return this.wan;
    }

    public void setWan(String str) {
        this.wan = str;
    }

    public void setExtras(Map<String, Object> map) {
        this.extras = map;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    public long getBytesReceived() {
        return this.bytesReceived;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public void setAppVersion(String str) {
        this.appVersion = str;
    }

    public String getHttpMethod() {
        return this.httpMethod;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getCarrier() {
        return this.carrier;
    }

    public long getBytesSent() {
        return this.bytesSent;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public Map<String, Object> getExtras() {
        return this.extras;
    }

    public boolean isForeground() {
        return this.foreground;
    }

    public int getBusinessId() {
        return this.businessId;
    }

    public void setNetworkType(String str) {
        this.networkType = str;
    }

    public void setClientErrorCode(int i2) {
        this.clientErrorCode = i2;
    }

    public String getNetworkType() {
        return this.networkType;
    }

    public void setException(Exception exception) {
        this.e = exception;
    }

    @Override
    public String toString() {
        // The "', " separators after totalTime add a stray quote before each later field, and the
        // text has no closing brace.
        return "HttpTransactionMeasurement{url='" + this.url + '\'' + ", httpMethod='" + this.httpMethod + '\'' + ", totalTime=" + this.totalTime + "', statusCode=" + this.statusCode + "', errorCode=" + this.errorCode + "', bytesSent=" + this.bytesSent + "', bytesReceived=" + this.bytesReceived + "', wan=" + this.wan + "', carrier=" + this.carrier + "', businessId=" + this.businessId + "', traceId=" + this.traceId + "', forground=" + this.foreground;
    }

    /**
     * The argument order differs from the other constructors. i2 is the client error code, i3 the
     * status code, i4 the error code and i5 the business id.
     */
    public HttpTransactionMeasurement(String str, String str2, int i2, int i3, int i4, long j2, long j3, long j4, long j5, int i5, String str3, Exception exc, Map<String, Object> map) {
        this(str, str2, i3, j2, j3, j4, j5, i5, str3);
        this.clientErrorCode = i2;
        this.errorCode = i4;
        this.e = exc;
        this.extras = map;
    }
}
