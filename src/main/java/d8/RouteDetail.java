package d8;

import ca.NavGuidance;

import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;

import java.util.ArrayList;

/**
 * This is a mutable snapshot of route guidance, and its setters store references without copying.
 */
public class RouteDetail {
    public int guideLevel;
    public boolean hasHighway;
    public ArrayList<NavHighwayFacility> highwayFacilities;
    public int laneCount;
    public long[] linkIds;
    public RoadSideInfo roadSide;
    public TollInfo tollInfo;
    /**
     * tipInfo, speedInfo, roadName, guideText, guidance and parallelRoad start out null, so
     * readers must null-check them.
     */
    public TipInfo tipInfo = null;
    public NavSpeedInfo speedInfo = null;
    public String roadName = null;
    public String guideText = null;
    public NavGuidance guidance = null;
    public ParallelRoadInfo parallelRoad = null;
    public String routeName;
    public String tips;
    public int signCount = 0;
    /**
     * A value of -1 marks that no next event index has been set yet.
     */
    public int nextEventIndex = -1;
    /**
     * A value of -1 means the snapshot has never been stamped.
     */
    public long updateTime = -1;
    public int routeType;

    public static class RoadSideInfo {
        public int confidence;
        public int dia_version;
        public boolean isMainRoad;
        public int mainSideYawType;

        public RoadSideInfo(int confidence, boolean isMainRoad, int mainSideYawType, int diaVersion) {
            this.confidence = confidence;
            this.isMainRoad = isMainRoad;
            this.mainSideYawType = mainSideYawType;
            this.dia_version = diaVersion;
        }
    }

    public static class TollInfo {
        public String chooseNewMsg;
        public long eta;
        public int information_type;
        public String tollMoney;

        public TollInfo(long eta, String tollMoney, String chooseNewMsg, int informationType) {
            this.eta = eta;
            this.tollMoney = tollMoney;
            this.chooseNewMsg = chooseNewMsg;
            this.information_type = informationType;
        }
    }

    public static class TipInfo {
        public String edaDiff;
        public long time;
        public int type;
        public DynamicRouteListener.TextParam textParam = null;
        public int diffJamLen = -1;

        /**
         * textParam must be non-null because its fields are read here. Its eta, diffEda and
         * diffJamLen are copied, and the object is also kept.
         */
        public TipInfo(int type, int windowType, DynamicRouteListener.TextParam textParam) {
            this.time = textParam.eta;
            this.edaDiff = textParam.diffEda;
            this.diffJamLen = textParam.diffJamLen;
            this.type = type;
            this.windowType = windowType;
            this.textParam = textParam;
        }
        /**
         * This initializer runs before the constructor body, so the constructor's value for
         * windowType wins over the 0 default.
         */
        public int windowType = 0;
    }

    public boolean getHasHighway() {
        return this.hasHighway;
    }

    public RoadSideInfo getRoadSide() {
        return this.roadSide;
    }

    public String getTips() {
        return this.tips;
    }

    public TollInfo getTollInfo() {
        return this.tollInfo;
    }

    public int getSignCount() {
        return this.signCount;
    }

    public String getRouteName() {
        return this.routeName;
    }

    public int getLaneCount() {
        return this.laneCount;
    }

    public int getNextEventIndex() {
        return this.nextEventIndex;
    }

    public void setNextEventIndex(int nextEventIndex) {
        this.nextEventIndex = nextEventIndex;
    }

    public ParallelRoadInfo getParallelRoad() {
        return this.parallelRoad;
    }

    public String getGuideText() {
        return this.guideText;
    }

    public ArrayList<NavHighwayFacility> getHighwayFacilities() {
        return this.highwayFacilities;
    }

    public long[] getLinkIds() {
        return this.linkIds;
    }

    public TipInfo getTipInfo() {
        return this.tipInfo;
    }

    public int getGuideLevel() {
        return this.guideLevel;
    }

    public int getRouteType() {
        return this.routeType;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public void setSpeedInfo(NavSpeedInfo navSpeedInfo) {
        this.speedInfo = navSpeedInfo;
    }

    public void setGuidance(NavGuidance guidance) {
        this.guidance = guidance;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setTipInfo(TipInfo tipInfo) {
        this.tipInfo = tipInfo;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public void setLaneCount(int laneCount) {
        this.laneCount = laneCount;
    }

    public void setParallelRoad(ParallelRoadInfo parallelRoadInfo) {
        this.parallelRoad = parallelRoadInfo;
    }

    public void setGuideText(String guideText) {
        this.guideText = guideText;
    }

    public void setHighwayFacilities(ArrayList<NavHighwayFacility> highwayFacilities) {
        this.highwayFacilities = highwayFacilities;
    }

    public void setLinkIds(long[] linkIds) {
        this.linkIds = linkIds;
    }

    public void setGuideLevel(int guideLevel) {
        this.guideLevel = guideLevel;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    public String getRoadName() {
        return this.roadName;
    }

    public NavSpeedInfo getSpeedInfo() {
        return this.speedInfo;
    }

    public NavGuidance getGuidance() {
        return this.guidance;
    }

    public void setRoadSide(RoadSideInfo roadSideInfo) {
        this.roadSide = roadSideInfo;
    }

    public void setTollInfo(TollInfo tollInfo) {
        this.tollInfo = tollInfo;
    }

    public void setHasHighway(boolean hasHighway) {
        this.hasHighway = hasHighway;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * clear resets only the nullable sub-objects. It keeps routeName, guideText, tips, counts,
     * linkIds, guideLevel, routeType, hasHighway, roadSide, nextEventIndex and updateTime, so
     * callers must reset those separately if needed.
     */
    public void clear() {
        this.speedInfo = null;
        this.roadName = null;
        this.guidance = null;
        this.parallelRoad = null;
        this.highwayFacilities = null;
        this.tipInfo = null;
        this.tollInfo = null;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
