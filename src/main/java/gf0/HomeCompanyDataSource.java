package gf0;

import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpResultBase;

import hf0.ResultCallback;

/**
 * Sends a batch of home and company data to the server.
 */
public interface HomeCompanyDataSource {

    void batchUpdate(BatchUpdateParam batchUpdateParam, ResultCallback<HttpResultBase> callback);
}
