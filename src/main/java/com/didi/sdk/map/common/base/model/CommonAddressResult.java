package com.didi.sdk.map.common.base.model;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;

import java.util.List;

/**
 * The address a departure or destination page settled on: the poi, whether it is a recommended
 * point, the name shown, and what the page attached to it (fence, tags, nearby points, source).
 */
public class CommonAddressResult {
    public RpcPoi poi;
    public boolean recommend;
    public String name;
    /** The poi and name as the lookup gave them, before any edit. */
    public RpcPoi originalPoi;
    public String originalName;
    public String language;
    public String addressLanguage;
    public FenceInfo fenceInfo;
    public String srcTag;
    public String sceneTag;
    public boolean showPassengerGuide;
    public RpcPoi dragCenterPoi;
    public List<String> geofenceTags;
    public List<RpcPoi> recEndPoints;
    public RpcPoi destinationPoi;
    /** "backend", "frontend" or "none": who chose the address. */
    public String source;
    /** The user action that led to it, e.g. "click_poi". */
    public String operation;
    /** The candidate pois shown with it. */
    public List<RpcPoi> poiList;

    public CommonAddressResult(RpcPoi poi, boolean recommend, String name) {
        this.poi = poi;
        this.recommend = recommend;
        this.name = name;
    }

    public RpcPoi getPoi() { return poi; }
    public RpcPoi getRpcPoi() { return poi; }
    public RpcPoi getAddress() { return poi; }
    public boolean isRecommend() { return recommend; }
    public String getName() { return name; }
    public void setOriginalPoi(RpcPoi originalPoi) { this.originalPoi = originalPoi; }
    public void setOriginalName(String originalName) { this.originalName = originalName; }
    public void setLanguage(String language) { this.language = language; }
    public void setAddressLanguage(String addressLanguage) { this.addressLanguage = addressLanguage; }
    public void setFenceInfo(FenceInfo fenceInfo) { this.fenceInfo = fenceInfo; }
    public void setSrcTag(String srcTag) { this.srcTag = srcTag; }
    public void setSceneTag(String sceneTag) { this.sceneTag = sceneTag; }
    public void setShowPassengerGuide(boolean show) { this.showPassengerGuide = show; }
    public void setDragCenterPoi(RpcPoi dragCenterPoi) { this.dragCenterPoi = dragCenterPoi; }
    public List<String> getGeofenceTags() { return geofenceTags; }
    public void setGeofenceTags(List<String> geofenceTags) { this.geofenceTags = geofenceTags; }
    public void setRecEndPoints(List<RpcPoi> recEndPoints) { this.recEndPoints = recEndPoints; }
    public void setDestinationPoi(RpcPoi destinationPoi) { this.destinationPoi = destinationPoi; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getOperation() { return operation; }
    public List<RpcPoi> getPoiList() { return poiList; }

    @Override
    public String toString() {
        return "CommonAddressResult{" + name + "," + poi + ",recommend=" + recommend + ",source=" + source
                + ",operation=" + operation + "}";
    }
}
