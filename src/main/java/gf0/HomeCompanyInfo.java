package gf0;

import com.sdk.poibase.model.RpcPoi;

/** A user's stored home and company POIs and whether they are synced to the server. */
public class HomeCompanyInfo {

    public final RpcPoi home;
    public final RpcPoi company;
    public final boolean syncOpen;

    public HomeCompanyInfo() {
        this(null, null, false);
    }

    public HomeCompanyInfo(RpcPoi home, RpcPoi company, boolean syncOpen) {
        this.home = home;
        this.company = company;
        this.syncOpen = syncOpen;
    }
}
