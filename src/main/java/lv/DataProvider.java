package lv;

import java.util.List;

/**
 * Gives the entries of one picker column.
 */
public interface DataProvider<T> {
    List<T> provide(List<T> data);
}
