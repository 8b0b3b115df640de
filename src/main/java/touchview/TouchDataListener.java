package touchview;

import com.didichuxing.dfbasesdk.touch.TouchData;

import java.util.List;

/**
 * Define a callback interface for listening to touch event stream data
 */
public interface TouchDataListener {
    /**
     * Receives a batch of touch events.
     */
    void onTouchData(List<TouchData> events);
}
