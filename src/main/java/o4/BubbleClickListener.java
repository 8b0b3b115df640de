package o4;

import com.didi.map.core.element.BaseClickBubbleParam;
import com.didi.map.core.element.MapExtendIcon;
import com.didi.map.core.element.VioParkContent;

/**
 * Click and change callbacks for map bubbles; the default methods let an implementer skip event
 * kinds it does not handle.
 */
public interface BubbleClickListener {

    void onLabelClick(BubbleLabel bubbleLabel);

    void onIconClick(MapExtendIcon mapExtendIcon);

    default void onParkContentClick(VioParkContent vioParkContent) {

    }

    /**
     * 气泡点击监听
     * @param bubbleParam BaseClickBubbleParam,
     */
    default void onBubbleParamClick(BaseClickBubbleParam bubbleParam) {

    }

    /**
     * 气泡点击监听
     * @param trafficEventBubble TrafficEventBubble,
     */
    default void onBubbleClick(TrafficEventBubble trafficEventBubble){

    }

    void onTextClick(String text);

    /*
     * 气泡更新回调
     * */
    void onBubbleChanged(TrafficEventBubble trafficEventBubble);

}
