package r4;

/**
 * Plain holder; city_Id defaults to 0 when unset.
 */
public class SearchParams {
    public String search_id;
    public String poi_id;
    public int city_Id;
    public String phone;
}
