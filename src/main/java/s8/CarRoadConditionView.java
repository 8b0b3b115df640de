package s8;

/**
 * 道路拥堵情况绑定
 */
public interface CarRoadConditionView extends com.didi.nav.sdk.common.widget.roadcondition.RoadConditionView {

    int getCarTopMargin();

    boolean getCarGray();

    /**
     * Defaults to enabled. Implementations override this to disable it.
     */
    default boolean isEnabled() {
        return true;
    }

    float getRectInVisibleHeight();

    void setNeedDrawCar(boolean needDrawCar);
}
