package sug;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface SearchConstants {

    /**
     * Request code for the city picker; callers match results against this value.
     */
    int REQUEST_CODE_CITY = 6;

    /**
     * 快车
     */
    int BIZID_QUICK_CAR = 260;

    /**
     * 专车
     */
    int BIZID_SPECIAL_CAR = 258;

    /**
     * 历史搜索
     */
    int HISTORY = 257;

    /**
     * 推荐
     */
    int RECOMMEND = BIZID_SPECIAL_CAR;

    /**
     * Shares the value 260 with BIZID_QUICK_CAR, so the two cannot be told apart by value alone.
     */
    int RECOMMEND_INNER = 260;

    /**
     * 搜索
     */
    int SEARCH = 259;

    String PARAMS_POI = "params_poi";

    int TYPE_ANDROID_DRIVER = 2;

    @Retention(RetentionPolicy.SOURCE)
    @interface RequestMarkerType {}
}
