package r4;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * HOME_PAGE shares its value with PickupPageNames.HOME_PAGE, so the strings alone cannot tell the
 * two apart.
 */
public class MapPageNames {
    public static final String HOME_PAGE = "homepage";
    public static final String SMALL_MAP_HOME_PAGE = "smallmaphomepage";
    public static final String CONFIRM_PAGE = "confirmpage";

    /**
     * Source-only retention: the annotation marks page-name strings and is gone after compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageName {

    }
}
