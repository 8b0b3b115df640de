package request;

import java.util.Map;

/**
 * Request data as path, query parameters and body.
 */
public interface RequestParams {

    String getPath();

    Map<String, String> getParams();

    String getBody();
}
