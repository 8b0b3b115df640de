package com.sdk.poibase.model.city;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.sdk.poibase.model.HttpResultBase;

import java.util.ArrayList;

/** The city list of the city service: its version and the cities in named groups. */
public class RpcCities extends HttpResultBase {
    @SerializedName("version")
    public int version;
    @SerializedName("groups")
    public ArrayList<Group> groups;

    /** A named group of cities (an initial letter, "hot", ...). */
    public static class Group implements java.io.Serializable {
        @SerializedName("name")
        public String name;
        @SerializedName("cities")
        public ArrayList<RpcCity> cities;
    }

    /**
     * All cities in group order, each carrying its group's name. The list of this service has no
     * category, admin or superior marks, so every city is kept whatever the filters ask.
     */
    public ArrayList<RpcCity> toCityList(Context context, int categoryType, boolean isFindAdmins,
                                         boolean isFindSuperior) {
        ArrayList<RpcCity> list = new ArrayList<>();
        if (groups == null) {
            return list;
        }
        for (Group group : groups) {
            if (group == null || group.cities == null) {
                continue;
            }
            for (RpcCity city : group.cities) {
                if (city == null) {
                    continue;
                }
                if (city.group == null) {
                    city.group = group.name;
                }
                list.add(city);
            }
        }
        return list;
    }
}
