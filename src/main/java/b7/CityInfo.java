package b7;

import com.google.gson.annotations.SerializedName;

public class CityInfo {


    @SerializedName("cityid")
    public int cityID;

    /**
     * The default 0 holds when the "open_wanliu" key is absent from the JSON.
     */
    @SerializedName("open_wanliu")
    public int openCar = 0;

    @SerializedName("name")
    public String cityName;

    @SerializedName("tags")
    public String tags;

    //扩展字段：分组名称
    public String groupName;
}
