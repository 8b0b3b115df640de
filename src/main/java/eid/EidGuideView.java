package eid;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

import presenter.BaseView;

/** The eID guide page's view: the card guide and hint, the reading state and a fragment container. */
public interface EidGuideView extends BaseView {
    void setViewColor(GuideResponseResult.ViewColor viewColor);

    void setCardImageDesc(String desc);

    void showGuide(String hint, String outlineUrl);

    void showHint(String hint);

    void onReadingStart();

    /** 0 while the page has no fragment container. */
    int getContainerId();

    /** 0 guide, 1 reading. */
    int getState();

    void release();
}
