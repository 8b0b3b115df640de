package reversegeo;

import com.sdk.poibase.model.HttpResultBase;

/** The /reversegeotop answer as its callers read it: the common errno/errmsg head. */
public class ReverseGeoResponse extends HttpResultBase {
}
