package daynight;

import com.didi.map.outer.model.LatLng;

/**
 * Sun times for one day, in fractional hours, plus the city name and location they were computed
 * for.
 */
public class DayInfo {

    public String day;
    public double sunRise;
    public double sunSet;
    public String cityName;
    public LatLng location;

    public DayInfo(String day, double sunRise, double sunSet, String cityName,
                   LatLng location) {
        this.day = day;
        this.sunRise = sunRise;
        this.sunSet = sunSet;
        this.cityName = cityName;
        this.location = location;
    }

    /**
     * For logging only; TwilightStorage.save builds its own stored format.
     */
    @Override
    public String toString() {
        return "DayInfo{" +
                "day='" + day + '\'' +
                ", sunRise=" + sunRise +
                ", sunSet=" + sunSet +
                ", cityName='" + cityName + '\'' +
                ", location=" + location +
                '}';
    }
}
