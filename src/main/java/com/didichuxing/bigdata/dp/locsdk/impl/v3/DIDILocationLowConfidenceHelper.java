package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;

import java.util.Collection;

public class DIDILocationLowConfidenceHelper {
    public static DIDILocationLowConfidenceHelper getInstance() {
        return InstanceHolder.instance;
    }

    private DIDILocationLowConfidenceHelper() { }

    public boolean lowConfidence = false;

    /**
     * Reports low confidence only when the check is enabled and none of the five most recent
     * locations is from a source other than inertial FLP; null entries are skipped, so an empty or
     * all-null history counts as low confidence.
     */
    public boolean isLowConfidence() {
        boolean ret = false;
        if (!ApolloProxy.isLowConfidenceCheckEnabled()) {
            return false;
        }

        ret = true;
        Collection<DIDILocation> didiLocations= LocationStorage.getInstance().getRecentLocations(5);
        for (DIDILocation loc: didiLocations) {
            if (null != loc && !DIDILocation.SOURCE_FLP_INERTIAL.equals(loc.getSource())) {
                ret = false;
                break;
            }
        }

        LogHelper.log("isLocLowConfidenceStatus=" + ret);
        return ret;
    }

    /**
     * Logs only on a change of value; this flag is separate from what isLowConfidence computes.
     */
    public void setLowConfidence(boolean lowConfidence) {
        if (lowConfidence != this.lowConfidence) {
            LogHelper.log("setLowConfidenceStatus=" + lowConfidence);
        }
        this.lowConfidence = lowConfidence;
    }

    /**
     * Holder class that creates the instance lazily, on first getInstance call.
     */
    public static class InstanceHolder {
        public static final DIDILocationLowConfidenceHelper instance = new DIDILocationLowConfidenceHelper();

        private InstanceHolder() { }
    }
}
