package b7;

/** One row of the city index: city id and name, its index group (e.g. an initial letter) and tags. */
public class CityItem {
    public int cityID;
    public String cityName;
    public String groupName;
    public String tags;
}
