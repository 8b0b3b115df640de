package gf0;

import java.io.IOException;

/**
 * Receives the result of a home or company update or its failure.
 */
public interface HomeCompanyCallback {
    void onResult(HomeCompanyResult result);

    void onFail(IOException e);
}
