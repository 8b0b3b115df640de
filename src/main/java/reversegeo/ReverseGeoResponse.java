package reversegeo;

import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

/** The /reversegeotop answer: the common errno/errmsg head and the places at the point, nearest first. */
public class ReverseGeoResponse extends ReverseGeoResult {
}
