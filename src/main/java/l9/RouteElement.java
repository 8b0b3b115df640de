package l9;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A map element of a route that is bound to a target of type T and has a show/hide status.
 */
public interface RouteElement<T> {
    /**
     * Source-only retention: IdDef only limits getId() return values through lint checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {CAR_ROUTE_ID,
            CAR_MULTI_ROUTE_ID,
            WALK_ROUTE_ID,
            START_END_MARKER_ID,
            START_END_MARKER_BUBBLE_ID,
            DEPARTURE_ID,
            LOCATION_ID,
            SLIDING_ID})
    @interface IdDef {

    }

    String CAR_ROUTE_ID = "CAR_ROUTE_ID";
    String CAR_MULTI_ROUTE_ID = "CAR_MULTI_ROUTE_ID";
    String WALK_ROUTE_ID = "WALK_ROUTE_ID";
    String START_END_MARKER_ID = "START_END_MARKER_ID";
    String START_END_MARKER_BUBBLE_ID = "START_END_MARKER_BUBBLE_ID";
    String DEPARTURE_ID = "DEPARTURE_ID";
    String LOCATION_ID = "LOCATION_ID";//定位点
    String SLIDING_ID = "SLIDING_ID";//上拉线

    int STATUS_NONE = 0;
    int STATUS_HIDE = 1;
    int STATUS_SHOW = 2;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {STATUS_NONE,
            STATUS_HIDE,
            STATUS_SHOW})
    @interface StatusDef {

    }

    @IdDef
    String getId();

    void setTarget(T target);

    boolean matches(T target);

    void show();

    void hide();

    @StatusDef
    int getStatus();

    void destroy();

}
