package http;

/**
 * Every accessor may throw, so callers must handle checked exceptions.
 */
public interface HttpRequest<T> {
    HttpResponse<T> execute() throws Exception;
    String getUrl() throws Exception;
    void setHeader(String key, String value) throws Exception;
    String getHeader(String key) throws Exception;
    void setUrl(String url) throws Exception;
}
