package geo;

import com.didichuxing.bigdata.dp.locsdk.EvilTransform;

/** WGS-84 to GCJ-02 conversion of one point. */
public final class CoordTransform {

    private CoordTransform() {
    }

    /**
     * Returns {lng, lat, altitude} in GCJ-02; points where the offset does not apply (outside
     * mainland China) come back unchanged.
     */
    public static double[] transform(double lng, double lat, double altitude) {
        if (EvilTransform.shouldSkipTransform(lng, lat)) {
            return new double[]{lng, lat, altitude};
        }
        double a = EvilTransform.SEMI_MAJOR_AXIS;
        double ee = EvilTransform.ECCENTRICITY_SQUARED;
        double dLat = EvilTransform.transformLat(lng - 105.0, lat - 35.0);
        double dLng = EvilTransform.transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * EvilTransform.PI;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * EvilTransform.PI);
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * EvilTransform.PI);
        return new double[]{lng + dLng, lat + dLat, altitude};
    }
}
