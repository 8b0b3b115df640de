/*
 * Pairs a resource version number with the URL it downloads from.
 */
package f3;

public class TrafficLightResValue {
    public long mVersion;
    public String mResUrl;

    @Override
    public String toString() {
        return "TrafficLightResValue:" + mResUrl + "," + mVersion;
    }
}
