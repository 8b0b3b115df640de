package com.peltelin.driver.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Number helpers of the serving screens. */
public final class NumberUtils {

    private NumberUtils() {
    }

    /**
     * Rounds half up to the given number of decimals, on the decimal value of the double (so 2.675
     * at scale 2 gives 2.68). A negative scale rounds to tens, hundreds, ...; NaN and infinities are
     * returned as they are.
     */
    public static double round(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
