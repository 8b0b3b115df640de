package q4;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Page type values; 1 is not defined here. PageType is source-only.
 */
public class StationPageConstants {

    public static final int STATION_WELCOME_PAGE = 0;
    public static final int STATION_DATA_LIST_WITHOUT_BACK_PAGE = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PageType {

    }
}
