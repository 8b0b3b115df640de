package je0;

/**
 * 城市数据中的POI条目
 */
public class PoiEntity {
    /**
     * Boxed types let poiId, distance, price and shopId be null, while type and status default to
     * 0 when unset.
     */
    public Long poiId;
    public Double distance;
    public Double price;
    public String name;
    public String address;
    public String phone;
    public String region;
    public String openingHours;
    public String city;
    /**
     * Zero is also the value of a freshly built instance, so 0 cannot tell "unset" from a real
     * type.
     */
    public int type;
    public String district;
    public Long shopId;
    public int status;
    public String imageUrl;
    public String remark;

    /**
     * Distance is the only field with a plain setter and getter next to each other here; callers
     * may overwrite it per query.
     */
    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setPoiId(Long poiId) {
        this.poiId = poiId;
    }

    public Double getDistance() {
        return distance;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCity() {
        return this.city;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getAddress() {
        return this.address;
    }

    public String getDistrict() {
        return this.district;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getOpeningHours() {
        return this.openingHours;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public int getStatus() {
        return this.status;
    }

    public Long getShopId() {
        return this.shopId;
    }

    public Long getPoiId() {
        return this.poiId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getPrice() {
        return this.price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }

    public String getRegion() {
        return this.region;
    }

    public String getName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Arguments are positional and many share a type, so swapping two String or int arguments
     * compiles silently; keep the order in step with the field list.
     */
    public PoiEntity(Long poiId, Double distance, Double price, String name,
            String address, String phone, String region, String openingHours, String city,
            int type, String district, Long shopId, int status, String imageUrl, String remark) {
            this.poiId = poiId;
            this.distance = distance;
            this.price = price;
            this.name = name;
            this.address = address;
            this.phone = phone;
            this.region = region;
            this.openingHours = openingHours;
            this.city = city;
            this.type = type;
            this.district = district;
            this.shopId = shopId;
            this.status = status;
            this.imageUrl = imageUrl;
            this.remark = remark;
    }

    /**
     * Leaves every field null or 0, for instances filled in through setters afterwards.
     */
    public PoiEntity() {
    }
}
