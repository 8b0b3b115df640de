package b;

import com.didi.aoe.bankocr.model.pojo.DetectInfo;

/**
 * Base type for filters that decide whether a DetectInfo is discarded.
 */
public abstract class DetectInfoFilter implements InfoFilters.Filter<DetectInfo> {
}
