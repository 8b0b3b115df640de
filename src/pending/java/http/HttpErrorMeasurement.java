package http;

import com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.measurement.MeasurementType;

import java.util.Map;

import measurement.BaseMeasurement;

/**
 * Measurement of a failed HTTP request, created with MeasurementType.HttpError.
 */
public class HttpErrorMeasurement extends BaseMeasurement {
    
    public String errorInfo;
    public String errorMessage;
    public int errorCode;
    public String url;
    public Map<String, String> headers;

    /**
     * The url is used both as the measurement name and as the url field. The start time is taken
     * as the current wall-clock time when this is built, not when the request started.
     */
    public HttpErrorMeasurement(String url, int errorCode) {
        super(MeasurementType.HttpError);
        setUrl(url);
        setName(url);
        setErrorCode(errorCode);
        setStartTime(System.currentTimeMillis());
    }

    public void setErrorMessage(String str) {
        this.errorMessage = str;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public void setErrorInfo(String str) {
        this.errorInfo = str;
    }

    public void setErrorCode(int i2) {
        this.errorCode = i2;
    }

    public String getErrorInfo() {
        return this.errorInfo;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setHeaders(Map<String, String> map) {
        this.headers = map;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getUrl() {
        return this.url;
    }
}
