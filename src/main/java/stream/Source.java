package stream;

/**
 * A stream of T elements, the input of Mapper and Transformer (no caller reads its elements yet).
 */
public interface Source<T> {
}
