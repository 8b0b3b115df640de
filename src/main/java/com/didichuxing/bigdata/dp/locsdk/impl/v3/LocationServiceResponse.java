package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import java.util.List;

/** Answer of the network-location service: ret_code 0 on success, with candidate positions. */
public class LocationServiceResponse {
    public int ret_code;
    public List<location_info_t> locations;
    /** The kind of request answered (own NLP or union NLP). */
    public int type;

    public int getType() {
        return type;
    }
}
