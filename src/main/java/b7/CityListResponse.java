package b7;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CityListResponse {
    @SerializedName("version")
    public int version;

    /**
     * Gson fills this from the "groups" key; it stays null when the response omits that key.
     */
    @SerializedName("groups")
    public ArrayList<CityGroup> list;

    /**
     * Always true; no field is checked, so a null list still passes.
     */
    public boolean isValid() {
        return true;
    }

    /**
     * Inner non-static class, so Gson must create instances without an enclosing-instance
     * constructor.
     */
    public class CityGroup {
        @SerializedName("name")
        public String groupName;

        @SerializedName("cities")
        public ArrayList<CityInfo> allList;
    }
}
