package rpc;

import com.sdk.poibase.model.recsug.RpcRecSug;

import callback.ResultCallback;

/** A source of rec/sug answers that stands in for the POI server for one request type of the sug page. */
public interface RecSugSource {

    void request(String query, ResultCallback<RpcRecSug> callback);
}
