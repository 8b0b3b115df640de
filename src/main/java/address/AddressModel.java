package address;

import com.sdk.poibase.model.RpcPoi;

/**
 * Holds the home and company points plus a switch flag, as returned for one user.
 */
public class AddressModel {

    public RpcPoi home;

    public RpcPoi company;

    public boolean switchOn;

    /**
     * Leaves both points null and switchOn false, the shape returned when no lookup is made.
     */
    public AddressModel() {
    }

    public AddressModel(RpcPoi home, RpcPoi company, boolean switchOn) {
        this.home = home;
        this.company = company;
        this.switchOn = switchOn;
    }

    @Override
    public String toString() {
        return "AddressModel{" +
                "switchOn=" + switchOn +
                ", home=" + home +
                ", company=" + company +
                '}';
    }
}
