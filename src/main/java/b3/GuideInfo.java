package b3;

import com.didi.map.outer.model.LatLng;

/**
 * The guidance of a route: its intersections (where an action is taken) and the steps towards them.
 */
public class GuideInfo {
    /** An intersection of the route: where its action is, how long the action is. */
    public static class GuideIntersection {
        public LatLng targetPos;
        /** Route point index of the target and metres past that point. */
        public int targetCoorIndex;
        public double targetShapeOffset;
        /** Metres the action takes (the turn itself). */
        public int actionLength;
        /** Metres of the connecting road (a ramp) after the action. */
        public int connectionLength;
    }

    /** The step the car is on: the intersection ahead, what is left before it and how it looks. */
    public static class GuideStep extends GuideIntersection {
        /** Metres left to the target. */
        public double segmentLeftDistance;
        /** Where the view of the step ends (a little past the target). */
        public LatLng timeEndPos;
        public int turnIcon;
        public boolean hasJamSection;
        public LatLng jamSectionEndPoint;

        /** A step without its own end of view ends at its target. */
        public void checkValid() {
            if (timeEndPos == null) {
                timeEndPos = targetPos;
            }
        }
    }
}
