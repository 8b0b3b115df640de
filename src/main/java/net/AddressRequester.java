package net;

import rpc.RecSugSource;

/** A source of rec/sug answers set for one request id of the address page, in place of the POI server. */
public interface AddressRequester extends RecSugSource {
}
