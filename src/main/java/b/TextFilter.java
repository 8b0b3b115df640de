package b;

/**
 * Definition of the data trimming strategy of the text recognition results
 */
public abstract class TextFilter implements TextFilters.Transformer<String, String> {
}
