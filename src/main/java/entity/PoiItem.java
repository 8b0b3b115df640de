package entity;

/** A stored POI of the address pages' local search: which city and address type it was found for, and whose. */
public class PoiItem {
    private Long id;
    private String poi_id;
    private String displayname;
    private int request_city_id;
    private int addressType;
    private String phone_num;

    public PoiItem() {
    }

    public PoiItem(Long id, String poi_id, String displayname, int request_city_id, int addressType,
                   String phone_num) {
        this.id = id;
        this.poi_id = poi_id;
        this.displayname = displayname;
        this.request_city_id = request_city_id;
        this.addressType = addressType;
        this.phone_num = phone_num;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPoi_id() {
        return poi_id;
    }

    public void setPoi_id(String poi_id) {
        this.poi_id = poi_id;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public int getRequest_city_id() {
        return request_city_id;
    }

    public void setRequest_city_id(int request_city_id) {
        this.request_city_id = request_city_id;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }
}
