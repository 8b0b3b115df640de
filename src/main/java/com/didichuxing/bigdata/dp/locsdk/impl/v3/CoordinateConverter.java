package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.EvilTransform;

/** WGS-84 to GCJ-02 (the China offset); points where EvilTransform skips the offset stay as they are. */
public final class CoordinateConverter {
    public static final CoordinateConverter INSTANCE = new CoordinateConverter();

    private CoordinateConverter() {
    }

    /** {lng, lat, alt} in GCJ-02. */
    public double[] wgs84ToGcj02(double lng, double lat, double alt) {
        if (EvilTransform.shouldSkipTransform(lng, lat)) {
            return new double[]{lng, lat, alt};
        }
        double dLat = EvilTransform.transformLat(lng - 105.0, lat - 35.0);
        double dLng = EvilTransform.transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * EvilTransform.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EvilTransform.ECCENTRICITY_SQUARED * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((EvilTransform.SEMI_MAJOR_AXIS * (1 - EvilTransform.ECCENTRICITY_SQUARED))
                / (magic * sqrtMagic) * EvilTransform.PI);
        dLng = (dLng * 180.0) / (EvilTransform.SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(radLat) * EvilTransform.PI);
        return new double[]{lng + dLng, lat + dLat, alt};
    }
}
