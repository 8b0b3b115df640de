package b;

/**
 * Transformers applied to the recognised text.
 */
public final class TextFilters {
    private TextFilters() {
    }

    /** Turns one reading into another; null means no result yet. */
    public interface Transformer<F, T> {
        T transform(F from);
    }
}
