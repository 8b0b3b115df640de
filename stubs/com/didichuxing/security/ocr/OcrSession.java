// Stand-in for the card-recognition SDK's session: holds the card's guide config, the flow's host and page view and the picked picture; with no recognition engine or service here, recognition is off and an upload answers "network error".
package com.didichuxing.security.ocr;

import android.graphics.Bitmap;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

import model.OcrResult;
import presenter.BasePresenter;

public class OcrSession {
    private final GuideResponseResult guideResult;
    private final BasePresenter.Host host;
    private final BasePresenter.PageView pageView;
    private final Bitmap picture;

    public OcrSession(GuideResponseResult guideResult, BasePresenter.Host host, BasePresenter.PageView pageView, Bitmap picture) {
        this.guideResult = guideResult;
        this.host = host;
        this.pageView = pageView;
        this.picture = picture;
    }

    public GuideResponseResult getGuideResult() {
        return guideResult;
    }

    public BasePresenter.Host getHost() {
        return host;
    }

    public BasePresenter.PageView getPageView() {
        return pageView;
    }

    public boolean isEnabled() {
        return false;
    }

    public String getCardType() {
        return guideResult.card != null ? guideResult.card.cardName : null;
    }

    public Object getCardTemplate() {
        return null;
    }

    public boolean hasPicture() {
        return picture != null;
    }

    public OcrResult recognize() {
        return new OcrResult(ye.ResultCode.NET_EXCEPTION.code);
    }
}
