package a5;

import com.didi.map.outer.model.OverlayGroup;

import java.util.List;

/**
 * Drives one OverlayGroup from a list of OverlayOption entries.
 */
public interface OverlayController {

    OverlayGroup get();

    void updateOption(OverlayOption option, boolean isAdd);

    void setOptions(List<OverlayOption> list);

    void addItem(OverlayItem item, OverlayOption option);

    void destroy();

}
