package l9;

import androidx.annotation.NonNull;

import com.didi.nav.sdk.driver.startendcomp.Position;

/**
 * One candidate placement of the start and end bubbles, scored by how much the bubbles overlap
 * each other, the markers and the map edge.
 */
public class LabelLayoutCandidate implements Comparable<LabelLayoutCandidate> {
    public Position start;
    public Position end;
    public float areaStartBubbleAndEndBubble;//开始位置和终点位置的气泡的交融区域,理想状态为0
    public float areaStartBubbleAndEndMarker;//开始位置气泡和终点图标交融的区域,理想状态为0
    public float areaStartBubbleExcludeSafe;//开始位置气泡和地图边框交融的区域,理想状态为0
    public float areaEndBubbleAndStartMarker;//结束位置的气泡和开始位置图标的交融区域,理想状态为0
    public float areaEndBubbleExcludeSafe;//结束位置的气泡和地图边框交融的区域,理想状态为0
    public float areaStartBubble;//开始位置气泡的面积
    public float areaEndBubble;//结束位置气泡的面积

    @Override
    public int compareTo(@NonNull LabelLayoutCandidate another) {
        // Only the five overlap areas count toward the score; the two bubble areas are not used in
        // ordering.
        float sumArea = areaStartBubbleAndEndBubble + areaStartBubbleAndEndMarker + areaStartBubbleExcludeSafe + areaEndBubbleAndStartMarker + areaEndBubbleExcludeSafe;
        float sumAreaAnother = another.areaStartBubbleAndEndBubble + another.areaStartBubbleAndEndMarker + another.areaStartBubbleExcludeSafe + another.areaEndBubbleAndStartMarker + another.areaEndBubbleExcludeSafe;

        if (sumArea == 0) {
            return sumAreaAnother == 0 ? 0 : -1;
        } else if (sumAreaAnother == 0) {
            return 1;
        } else if (sumArea == sumAreaAnother) {
            return areaStartBubbleAndEndBubble == another.areaStartBubbleAndEndBubble ? 0 : (areaStartBubbleAndEndBubble > another.areaStartBubbleAndEndBubble ? -1 : 1);
        } else {
            // A smaller total overlap sorts first.
            return sumArea > sumAreaAnother ? 1 : -1;
        }

    }

    @Override
    public String toString() {
        return "{" +
                "start=" + start +
                ", end=" + end +
                ", areaStartBubbleAndEndBubble=" + areaStartBubbleAndEndBubble +
                ", areaStartBubbleAndEndMarker=" + areaStartBubbleAndEndMarker +
                ", areaStartBubbleExcludeSafe=" + areaStartBubbleExcludeSafe +
                ", areaEndBubbleAndStartMarker=" + areaEndBubbleAndStartMarker +
                ", areaEndBubbleExcludeSafe=" + areaEndBubbleExcludeSafe +
                '}';
    }
}
