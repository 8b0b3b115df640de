package j7;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * Mutable holder for one location; the builder adds no validation and allows null.
 */
public class LocationWrapper {
    public DIDILocation location;

    public LocationWrapper(DIDILocation location) {
        this.location = location;
    }

    public static class Builder {
        public DIDILocation location;

        public Builder setLocation(DIDILocation location) {
            this.location = location;
            return this;
        }

        public LocationWrapper build() {
            return new LocationWrapper(location);
        }
    }
}
