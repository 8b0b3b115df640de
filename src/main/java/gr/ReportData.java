package gr;

import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.keyreport.unity.EventDetail;

import java.util.HashMap;

/**
 * Mutable holder for one report; every field may be null or zero until its setter is called, and
 * getters return the stored references as they are.
 */
public class ReportData {
    public int pageId;
    public EventDetail eventDetail;
    public String pageName;
    /**
     * The map is stored by reference, so later changes by the caller show up here.
     */
    public HashMap<String, String> params;
    /**
     * Defaults to false unless setAutoFix is called.
     */
    public boolean autoFix;
    public FixInfo fixInfo;

    public void setEventDetail(EventDetail eventDetail) {
        this.eventDetail = eventDetail;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public int getPageId() {
        return pageId;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public EventDetail getEventDetail() {
        return eventDetail;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }


    public void setFixInfo(FixInfo keyFixInfo) {
        this.fixInfo = keyFixInfo;
    }

    public void setAutoFix(boolean autoFix) {
        this.autoFix = autoFix;
    }

    public boolean isAutoFix() {
        return autoFix;
    }

    public FixInfo getFixInfo() {
        return fixInfo;
    }
}
