package poi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MapCheeseType {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker {}

    /**
     * Constant names differ from their values, which use "choose"; match on the value.
     */
    public static final String REC_MAP_CHEESE_TYPE = "rec_map_choose_t";
    public static final String SUG_MAP_CHEESE_TYPE = "sug_map_choose_t";
    public static final String NO_SUG_MAP_CHEESE_TYPE = "no_sug_map_choose_t";
}
