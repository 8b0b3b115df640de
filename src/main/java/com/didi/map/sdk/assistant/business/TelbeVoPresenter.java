/*
 * Base for wake-scene business presenters: enter records the scene and page id, then binds a voice
 * view presenter whose status changes reach the subclass through onVoiceViewEvent. The voice
 * presenter is held weakly, so getVoicePresenter yields null once it is collected or detached.
 * release sets the released flag and drops the scene, after which getActiveTelbeVo returns null.
 * Remaining time comes from an optional provider set by the host.
 */
package com.didi.map.sdk.assistant.business;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.RestrictTo;

import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.WakeScene;

import java.lang.ref.WeakReference;

import e6.DidiVoiceViewPresenter;
import e6.RemainTimeProvider;
import e6.VoiceViewInfo;
import r5.AssistantConfig;
import logging.Logger;

/**
 * Simple presenter class from host to wake scene business
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class TelbeVoPresenter {
    public static final String TAG = "TelbeVoPresenter";
    public WakeScene telbeVo;
    public String pageId;
    public WeakReference<DidiVoiceViewPresenter> voicePresenterRef;
    public boolean released;
    public RemainTimeProvider remainTimeProvider;

    @CallSuper
    public void enter(Context context, String pageId, WakeScene scene, AssistantConfig.Config config, DidiVoiceViewPresenter presenter) {
        log("enterScene " + scene);
        this.telbeVo = scene;
        this.pageId = pageId;
        // A null presenter only logs, leaving any earlier binding in voicePresenterRef in place.
        bindPresenter(presenter);
    }

    public String getSceneName() {
        return null;
    }

    /**
     * @return priority of a scene
     */
    public int getPriority() {
        return 0;
    }

    /**
     * release wake scene business resource
     */
    @CallSuper
    public void release() {
        // Subclasses overriding release must call super so the flag is set and the scene cleared.
        released = true;
        telbeVo = null;
    }

    public abstract void onWakeAction(ActionResult actionResult);

    public abstract void onVoiceViewEvent(VoiceViewInfo info, int event);

    public void bindPresenter(DidiVoiceViewPresenter presenter) {
        if (presenter == null) {
            log("bindDidiVoiceViewPresenter failed for presenter is null");
            return;
        }
        voicePresenterRef = new WeakReference<>(presenter);
        // Only status changes are forwarded to this scene; the speaking, stopped and listening
        // callbacks do nothing.
        presenter.setListener(new DidiVoiceViewPresenter.SceneListener() {
            @Override
            public void onSpeaking(VoiceViewInfo info) {

            }

            @Override
            public void onStopped(VoiceViewInfo info) {

            }

            @Override
            public void onListening(VoiceViewInfo info) {

            }

            @Override
            public void onStatusChanged(VoiceViewInfo info, int event) {
                onVoiceViewEvent(info, event);
            }
        });
    }

    public String getPageId() {
        return pageId;
    }

    public WakeScene getActiveTelbeVo() {
        if (released) {
            return null;
        }
        return telbeVo;
    }

    public void setRemainTimeProvider(RemainTimeProvider provider) {
        remainTimeProvider = provider;
    }

    public long getRetainTime() {
        // Returns -1 when no scene is set or no provider was supplied; otherwise the host's value
        // passes through unchanged.
        if (telbeVo != null && remainTimeProvider != null) {
            long hostRemainTime = remainTimeProvider.getRemainTime();
            log("getTelbeVoRetainTime hostRemainTime=" + hostRemainTime);
            return hostRemainTime;
        }
        return -1;
    }

    public void log(String msg) {
        Logger.getInstance().debug(TAG, msg);
    }

    /**
     * Unlike getActiveTelbeVo this ignores the released flag, though release also nulls the field.
     */
    public WakeScene getTelbeVo() {
        return telbeVo;
    }

    public DidiVoiceViewPresenter getVoicePresenter() {
        if (voicePresenterRef == null) {
            return null;
        }
        DidiVoiceViewPresenter voicePresenter = voicePresenterRef.get();
        if (voicePresenter == null || voicePresenter.isDetached()) {
            return null;
        }
        return voicePresenter;
    }
}
