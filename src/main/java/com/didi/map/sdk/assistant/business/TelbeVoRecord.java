package com.didi.map.sdk.assistant.business;

import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.WakeScene;

import e6.DidiVoiceViewPresenter;
import e6.RemainTimeProvider;
import e6.VoiceViewInfo;
import presenter.TelbeVoHost;
import wake.WakeSceneFactory;

/** The wake scene a page has entered: its presenter, the host page and the state it runs in. */
public class TelbeVoRecord extends TelbeVoPresenter {

    public WakeSceneFactory.WatchingState state;
    public TelbeVoHost host;
    public ActionResult lastActionResult;

    public TelbeVoRecord(WakeSceneFactory.WatchingState state) {
        this.state = state;
    }

    public WakeScene getActiveScene() {
        return getActiveTelbeVo();
    }

    public String getPageName() {
        return getPageId();
    }

    public int getPendingCount() {
        DidiVoiceViewPresenter presenter = getVoicePresenter();
        return presenter != null ? presenter.pendingCount : 0;
    }

    public void onActionResult(ActionResult actionResult) {
        if (!released) {
            onWakeAction(actionResult);
        }
    }

    public void registerHost(TelbeVoHost host) {
        this.host = host;
        if (host instanceof RemainTimeProvider) {
            setRemainTimeProvider((RemainTimeProvider) host);
        }
    }

    public void quit() {
        release();
        host = null;
    }

    @Override
    public void onWakeAction(ActionResult actionResult) {
        lastActionResult = actionResult;
    }

    @Override
    public void onVoiceViewEvent(VoiceViewInfo info, int event) {
        log("onVoiceViewEvent event=" + event + " status=" + (info != null ? info.status : -1));
    }
}
