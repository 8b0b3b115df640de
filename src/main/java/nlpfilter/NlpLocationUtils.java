package nlpfilter;

import com.didi.flp.data_structure.NetLocation;

import java.util.List;

/** Choosing among the NLP's candidate locations. */
public final class NlpLocationUtils {
    private NlpLocationUtils() {
    }

    /** The candidate of highest confidence; of equal confidence the more accurate one. Null when there is none. */
    public static NetLocation selectBestLocation(List<NetLocation> locations) {
        if (locations == null) {
            return null;
        }
        NetLocation best = null;
        for (NetLocation l : locations) {
            if (l == null) {
                continue;
            }
            if (best == null || l.confidence > best.confidence
                    || (l.confidence == best.confidence && l.accuracy < best.accuracy)) {
                best = l;
            }
        }
        return best;
    }
}
