package b;

/**
 * Filters for the OCR model's detection and recognition results.
 */
public final class InfoFilters {
    private InfoFilters() {
    }

    /** Decides whether one result is discarded. */
    public interface Filter<T> {
        boolean shouldFilter(T info);
    }
}
