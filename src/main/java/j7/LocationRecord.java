package j7;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

public class LocationRecord {

    public String key;
    public String value;
    public DIDILocation location;
    public Integer code;

    /**
     * Leaves code null; only the builder can set it.
     */
    public LocationRecord(String key, String value, DIDILocation location) {
        this.key = key;
        this.value = value;
        this.location = location;
    }

    private LocationRecord(String key, String value, DIDILocation location, Integer code) {
        this.key = key;
        this.value = value;
        this.location = location;
        this.code = code;
    }

    /**
     * Every field is optional; build passes unset fields on as null.
     */
    public static class Builder {
        public String key;
        public String value;
        public DIDILocation location;
        public Integer code;

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public Builder setLocation(DIDILocation location) {
            this.location = location;
            return this;
        }

        public Builder setCode(Integer code) {
            this.code = code;
            return this;
        }

        public LocationRecord build() {
            return new LocationRecord(key, value, location, code);
        }
    }
}
