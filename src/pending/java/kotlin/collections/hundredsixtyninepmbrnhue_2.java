package kotlin.collections;

import java.util.Arrays;
import java.util.List;

public class hundredsixtyninepmbrnhue_2 {
    /**
     * The returned list is backed by the array: writes show through both ways, and add or remove
     * throws.
     */
    public static <T> List<T> hundredsixtyninelzbzc(T[] array) {
        return Arrays.asList(array);
    }
}
