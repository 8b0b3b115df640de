package u4;

import android.content.Context;

import com.sdk.poibase.model.parkline.ParkLineParam;

/** What a navigation page was opened with: its order, the parking line asked for, and the page's context. */
public class NavParam {
    public String orderId;
    public ParkLineParam parkLineParam;
    public Context mContext;
    /** The small map of version 6.x. */
    public boolean isV6XMin;
}
