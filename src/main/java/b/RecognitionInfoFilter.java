package b;

import com.didi.aoe.bankocr.model.RecongnitionInfo;

/**
 * Base type for filters that decide whether a RecongnitionInfo is discarded.
 */
public abstract class RecognitionInfoFilter implements InfoFilters.Filter<RecongnitionInfo> {
}
