package in;

/**
 * Base URLs for API, push, web, socket, upload, H5 and log endpoints.
 */
public interface UrlConfig {
    String getApiUrl();

    String getPushUrl();
    String getWebUrl();
    String getSocketUrl();
    String getUploadUrl();
    String getH5Url();
    String getLogUrl();
}
