package gw;

import b00.AppealDoneEvent;

import com.squareup.otto.Subscribe;

import f00.EventBus2;

import jw.FaceCancelEvent;
import jw.FaceDoneEvent;

import tf.OneSdkManager;

import ye.TrackEvent;

/**
 * Registered on EventBus2 for one face flow; every handler unregisters itself so each instance
 * reacts to at most one terminal event.
 */
public class FaceAppealSubscriber {

    public final boolean enabled;

    public FaceAppealSubscriber(boolean enabled) {
        this.enabled = enabled;
    }

    @Subscribe
    public void onDone(FaceDoneEvent event) {
        EventBus2.unregister(this);
    }

    @Subscribe
    public void onCancel(FaceCancelEvent event) {
        EventBus2.unregister(this);
    }

    /**
     * H5申诉提交时打点
     */
    @Subscribe
    public void onH5Done(AppealDoneEvent event) {
        // Casts the current OneSdk business to DiFaceBioassayBusiness; any other business type
        // throws ClassCastException before unregistering.
        com.didi.safety.onesdk.business.OneSdkBusiness faceReal = (com.didi.security.diface.bioassay.DiFaceBioassayBusiness)OneSdkManager.getBusiness();
        // Status 1 tracks success, 2 in progress, any other value failure.
        if (event.getStatus() == 1) {
            faceReal.getTracker().track(
                    TrackEvent.FACE_APPEAL_SUS, null);
        } else if (event.getStatus() == 2) {
            faceReal.getTracker().track(
                    TrackEvent.FACE_APPEAL_DOING, null);
        } else {
            faceReal.getTracker().track(
                    TrackEvent.FACE_APPEAL_FAIL, null);
        }
        EventBus2.unregister(this);
    }
    /**
     * H5申诉页面取消时打点
     */
    @Subscribe
    public void onH5Cancel(b00.AppealCancelEvent event) {
        // Same cast as onH5Done; unregistering happens only after tracking succeeds.
        com.didi.security.diface.bioassay.DiFaceBioassayBusiness faceReal = (com.didi.security.diface.bioassay.DiFaceBioassayBusiness)OneSdkManager.getBusiness();
        faceReal.getTracker().track(
                TrackEvent.FACE_APPEAL_DENY, null);
        EventBus2.unregister(this);
    }
}
