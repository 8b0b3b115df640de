package f8;

import com.didi.hawiinav.v2.request.params.GuidePoint;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.hawiinav.v2.request.params.RouteStrategy;
import com.didi.navi.outer.json.PageType;

import java.util.List;

/**
 * Mutable request settings with public fields, so values can change without the setters.
 */
public class ReqParam {


    public boolean autoNav;
    public String naviEngine;
    public String orderId;
    public String passengerId;
    public int orderStage;
    public String dispatchId;
    public String dispatchType;
    public int source;
    public int bizType;
    public String passengerTraceId;
    public boolean requestExtendData;
    public boolean yawResidentialEnable;

    /**
     * 事故冒泡
     */
    public boolean newAccidentBubbleEnable;

    public boolean isBTSScene;

    public boolean newVecEnlargeMapEnable;

    public String tripId;
    public String plateNumber;

    public RouteStrategy routeStrategy;
    public boolean isDolphin;
    /**
     * The default -1 matches none of the NAVIPAGE constants below, so it marks the page as unset.
     */
    public int naviPage = -1;
    /**
     * These are the known values for naviPage. No setter checks them.
     */
    public static final int NAVIPAGE_LIGHTNAVI = 0;
    public static final int NAVIPAGE_FULLNAVI = 1;
    public static final int NAVIPAGE_MULTIROUTES = 2;
    public boolean manualStartPoint;
    public List<NaviPoi> haitunPasswayList;
    public GuidePoint guidePoint;
    /**
     * Starts as UNKNOWN rather than null, but setPageType accepts null and would replace it.
     */
    public PageType pageType = PageType.UNKNOWN;
    /**
     * Compared with other int fields, this one is explicitly started at 0, the same as the Java
     * default.
     */
    public int notAutoArrive = 0;

    public String getHhSfcType() {
        return hhSfcType;
    }

    public void setHhSfcType(String hhSfcType) {
        this.hhSfcType = hhSfcType;
    }

    /**
     * This default is a non-null string, unlike the other String fields, which start as null.
     */
    public String hhSfcType = "";


    public String getTripId() {
        return tripId;
    }

    public int getSource() {
        return source;
    }

    public boolean isManualStartPoint() {
        return manualStartPoint;
    }

    public boolean isYawResidentialEnable() {
        return yawResidentialEnable;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public int getBizType() {
        return bizType;
    }

    public boolean isNewAccidentBubbleEnable() {
        return newAccidentBubbleEnable;
    }

    public int getNaviPage() {
        return naviPage;
    }

    public RouteStrategy getRouteStrategy() {
        return routeStrategy;
    }

    public String getPassengerTraceId() {
        return passengerTraceId;
    }

    public int getOrderStage() {
        return orderStage;
    }

    public int getNotAutoArrive() {
        return notAutoArrive;
    }

    public boolean isAutoNav() {
        return autoNav;
    }

    public GuidePoint getGuidePoint() {
        return guidePoint;
    }

    public String getDispatchId() {
        return dispatchId;
    }

    public boolean isNewVecEnlargeMapEnable() {
        return newVecEnlargeMapEnable;
    }

    public boolean isDolphin() {
        return isDolphin;
    }

    public PageType getPageType() {
        return pageType;
    }

    public boolean isRequestExtendData() {
        return requestExtendData;
    }

    public String getNaviEngine() {
        return naviEngine;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isBTSScene() {
        return isBTSScene;
    }

    public List<NaviPoi> getHaitunPasswayList() {
        return haitunPasswayList;
    }

    public String getDispatchType() {
        return dispatchType;
    }

    public void setDispatchId(String dispatchId) {
        this.dispatchId = dispatchId;
    }

    public void setAutoNav(boolean autoNav) {
        this.autoNav = autoNav;
    }

    public void setManualStartPoint(boolean manualStartPoint) {
        this.manualStartPoint = manualStartPoint;
    }

    public void setNaviEngine(String naviEngine) {
        this.naviEngine = naviEngine;
    }

    public void setGuidePoint(GuidePoint guidePoint) {
        this.guidePoint = guidePoint;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setBTSScene(boolean BTSScene) {
        this.isBTSScene = BTSScene;
    }

    public void setDolphin(boolean dolphin) {
        this.isDolphin = dolphin;
    }

    public void setRouteStrategy(RouteStrategy routeStrategy) {
        this.routeStrategy = routeStrategy;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setRequestExtendData(boolean requestExtendData) {
        this.requestExtendData = requestExtendData;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setNaviPage(int naviPage) {
        this.naviPage = naviPage;
    }

    public void setDispatchType(String dispatchType) {
        this.dispatchType = dispatchType;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public void setHaitunPasswayList(List<NaviPoi> haitunPasswayList) {
        this.haitunPasswayList = haitunPasswayList;
    }



    public void setNewVecEnlargeMapEnable(boolean newVecEnlargeMapEnable) {
        this.newVecEnlargeMapEnable = newVecEnlargeMapEnable;
    }

    public void setNotAutoArrive(int notAutoArrive) {
        this.notAutoArrive = notAutoArrive;
    }

    public void setPassengerTraceId(String passengerTraceId) {
        this.passengerTraceId = passengerTraceId;
    }

    public void setOrderStage(int orderStage) {
        this.orderStage = orderStage;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setNewAccidentBubbleEnable(boolean b) {
        this.newAccidentBubbleEnable = b;
    }

    /**
     * The output includes passengerId, plateNumber and orderId as-is, so watch where this string
     * is logged.
     */
    @Override
    public String toString() {

        return "ReqParam{" +
                "autoNav=" + autoNav +
                ", naviEngine='" + naviEngine + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderStage=" + orderStage +
                ", dispatchId='" + dispatchId + '\'' +
                ", dispatchType='" + dispatchType + '\'' +
                ", source=" + source +
                ", bizType=" + bizType +
                ", passengerTraceId='" + passengerTraceId + '\'' +
                ", requestExtendData=" + requestExtendData +
                ", yawResidentialEnable=" + yawResidentialEnable +
                ", newAccidentBubbleEnable=" + newAccidentBubbleEnable +
                ", isBTSScene=" + isBTSScene +
                ", newVecEnlargeMapEnable=" + newVecEnlargeMapEnable +
                ", passengerId='" + passengerId + '\'' +
                ", pageType=" + pageType +
                ", tripId='" + tripId + '\'' +
                ", plateNumber='" + plateNumber + '\'' +
                ", routeStrategy=" + routeStrategy +
                ", isDolphin=" + isDolphin +
                ", naviPage=" + naviPage +
                ", manualStartPoint=" + manualStartPoint +
                ", haitunPasswayList=" + haitunPasswayList +
                ", guidePoint=" + guidePoint +
                ", notAutoArrive=" + notAutoArrive +
                ", hhSfcType=" + hhSfcType +
                '}';
    }


    /**
     * Each with method writes into one shared ReqParam. Only build() makes a separate instance.
     */
    public static class Builder {

        /**
         * This field is public, so callers can change it directly, bypassing the with methods.
         */
        public ReqParam params;


        /**
         * Every builder starts from the ReqParam defaults: naviPage -1, pageType UNKNOWN,
         * notAutoArrive 0.
         */
        public Builder() {
            params = new ReqParam();
        }

        public Builder withSource(int source) {
            params.setSource(source);
            return this;
        }

        public Builder withNotAutoArrive(int notAutoArrive) {
            params.setNotAutoArrive(notAutoArrive);
            return this;
        }

        public Builder withDolphin(boolean dolphin) {
            params.setDolphin(dolphin);
            return this;
        }

        public Builder withPassengerId(String passengerId) {
            params.setPassengerId(passengerId);
            return this;
        }

        public Builder withTripId(String tripId) {
            params.setTripId(tripId);
            return this;
        }

        public Builder withPlateNumber(String plateNumber) {
            params.setPlateNumber(plateNumber);
            return this;
        }

        public Builder withYawResidentialEnable(boolean yawResidentialEnable) {
            params.setYawResidentialEnable(yawResidentialEnable);
            return this;
        }

        public Builder withBizType(int bizType) {
            params.setBizType(bizType);
            return this;
        }

        public Builder withHaitunPasswayList(List<NaviPoi> passwayList) {
            params.setHaitunPasswayList(passwayList);
            return this;
        }

        public Builder withNaviPage(int naviPage) {
            params.setNaviPage(naviPage);
            return this;
        }

        public Builder withNaviEngine(String naviEngine) {
            params.setNaviEngine(naviEngine);
            return this;
        }

        public Builder withRouteStrategy(RouteStrategy routeStrategy) {
            params.setRouteStrategy(routeStrategy);
            return this;
        }

        public Builder withPassengerTraceId(String passengerTraceId) {
            params.setPassengerTraceId(passengerTraceId);
            return this;
        }

        public Builder withOrderStage(int orderStage) {
            params.setOrderStage(orderStage);
            return this;
        }

        public Builder withNewVecEnlargeMapEnable(boolean enable) {
            params.setNewVecEnlargeMapEnable(enable);
            return this;
        }

        public Builder withAutoNav(boolean autoNav) {
            params.setAutoNav(autoNav);
            return this;
        }

        public Builder withDispatchType(String dispatchType) {
            params.setDispatchType(dispatchType);
            return this;
        }

        /**
         * Returns a copy, so later with calls on this builder do not change ReqParams that were
         * already built. One builder can serve as a template for several requests. The list, route
         * strategy and guide point objects are still shared.
         */
        public ReqParam build() {
            return new ReqParam(params);
        }

        public Builder withNewAccidentBubbleEnable(boolean newAccidentBubbleEnable) {
            params.setNewAccidentBubbleEnable(newAccidentBubbleEnable);
            return this;
        }

        public Builder withBtsScene(boolean btsScene) {
            params.setBTSScene(btsScene);
            return this;
        }

        public Builder withPageType(PageType pageType) {
            params.setPageType(pageType);
            return this;
        }

        public Builder withRequestExtendData(boolean enable) {
            params.setRequestExtendData(enable);
            return this;
        }

        public Builder withManualStartPoint(boolean manualStartPoint) {
            params.setManualStartPoint(manualStartPoint);
            return this;
        }

        public Builder withOrderId(String orderId) {
            params.setOrderId(orderId);
            return this;
        }

        public Builder withHhSfcType(String hhSfcType) {
            params.setHhSfcType(hhSfcType);
            return this;
        }

        public Builder withGuidePoint(GuidePoint guidePoint) {
            params.setGuidePoint(guidePoint);
            return this;
        }

        public Builder withDispatchId(String dispatchId) {
            params.setDispatchId(dispatchId);
            return this;
        }

    }

    /**
     * Leaves every field at its declared default.
     */
    public ReqParam() {

    }


    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setYawResidentialEnable(boolean yawResidentialEnable) {
        this.yawResidentialEnable = yawResidentialEnable;
    }

    public void setPageType(PageType pageType) {
        this.pageType = pageType;
    }

    /**
     * This is a shallow copy. Primitive and String fields get their own value. haitunPasswayList,
     * routeStrategy, guidePoint and pageType are references, so the copy and the source point to
     * the same objects. Example: adding a NaviPoi to the source's list after copying also shows up
     * in the copy's list. A null param throws NullPointerException on the first getter call. Any
     * new field must be added here too, or copies will silently keep its default.
     */
    public ReqParam(ReqParam param) {
        this.autoNav = param.isAutoNav();
        this.naviEngine = param.getNaviEngine();
        this.orderId = param.getOrderId();
        this.passengerId = param.getPassengerId();
        this.orderStage = param.getOrderStage();
        this.dispatchId = param.getDispatchId();
        this.dispatchType = param.getDispatchType();
        this.source = param.getSource();
        this.bizType = param.getBizType();
        this.passengerTraceId = param.getPassengerTraceId();
        this.requestExtendData = param.isRequestExtendData();
        this.yawResidentialEnable = param.isYawResidentialEnable();
        this.newAccidentBubbleEnable = param.isNewAccidentBubbleEnable();
        this.isBTSScene = param.isBTSScene();
        this.newVecEnlargeMapEnable = param.isNewVecEnlargeMapEnable();
        this.tripId = param.getTripId();
        this.plateNumber = param.getPlateNumber();
        this.routeStrategy = param.getRouteStrategy();
        this.isDolphin = param.isDolphin();
        this.naviPage = param.getNaviPage();
        this.manualStartPoint = param.isManualStartPoint();
        // The same List instance is shared with the source. Create a new list if the two must stay
        // independent.
        this.haitunPasswayList = param.getHaitunPasswayList();
        this.guidePoint = param.getGuidePoint();
        this.pageType = param.getPageType();
        this.notAutoArrive = param.getNotAutoArrive();
        // This getter returns the field as stored. A null set through setHhSfcType is copied as
        // null, not as the declared default.
        this.hhSfcType = param.getHhSfcType();

    }
}
