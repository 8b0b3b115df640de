package com.didi.map.sdk.assistant.business;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.net.bubble.TextAttribute;
import com.didi.map.sdk.assistant.net.bubble.TextContent;
import com.didi.map.sdk.assistant.orange.BaseOrangePresenter;
import com.didi.map.sdk.assistant.orange.PresenterRegistry;
import com.didi.map.sdk.assistant.orange.IOrangePresenter;
import com.didi.map.sdk.assistant.recordsource.RecordSourceConfig;
import com.didi.map.sdk.assistant.recordsource.RecordSourceSwitcher;
import com.didi.map.sdk.assistant.state.State;
import com.didi.map.sdk.assistant.ui.DidiVoiceView;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import i6.MapSettingPreferences;
import event.LoginEvent;
import event.MultiTurnFinishEvent;
import log.VoiceLogger;
import message.WakeSceneQuitEvent;
import e6.DidiVoiceViewPresenter;
import presenter.TelbeVoHost;
import provider.AssistantKey;
import provider.LocationProvider;
import provider.OrderInfoProvider;
import provider.PageTypes;
import provider.UserInfoProvider;
import spi.RecorderCoordinator;
import b6.SpiLoader;
import tts.TtsPlayer;
import voice.AssistantInitNotifier;
import wakeup.WakeupResDownloadListener;
import voice.IUpdateVoiceViewCallback;
import voice.PlayListener;
import p5.RequestParams;
import voice.SceneListener;
import p5.BubbleTextPool;
import voice.VoiceAssistant;
import wake.WakeSceneFactory;


public class VoiceManager implements RecorderCoordinator.RecorderListener {

    public static VoiceManager instance;

    public static final String TAG = "voas_VoiceManager";

    public static final String TAG_TITLE = "voas_";

    public static final String DING_PATH =  "navi/voiceassist_activation.m4a";

    public VoiceAssistant voiceAssistant;
    public HashMap<String, VoiceUiListener> uiListeners;
    public HashMap<String, DidiVoiceViewPresenter> presenters;
    public String orderId = "";
    public boolean mInitVoiceassist;
    public String mCurSessionId = "";
    public TelbeVoRecord telbeVoRecord;
    public String curPage = "none";

    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public String voiceKey;

    public RpcPoiBaseInfo currentPoi;
    public RpcPoiBaseInfo startPoi;
    public boolean audioForbiddenInCall;
    public boolean audioPermissionForbidden;
    public int mVoiceSceneCount;
    public String productId;
    public String noParallelRoad;
    public String noBridgeRoad;

    public VoiceManager() {
        RecorderCoordinator.register(this);
        uiListeners = new HashMap<>();
        presenters = new HashMap<>();
        // Both road settings stay null unless the toggle is on; getNoParallelRoad and
        // getNoBridgeRoad can return null.
        IToggle toggle = Apollo.getToggle("map_navi_hmi_didi_assistant");
        if (toggle.allow()) {
            IExperiment experimentApolloId = toggle.getExperiment();
            noParallelRoad = experimentApolloId.getParam("no_parallelroad", "");
            noBridgeRoad = experimentApolloId.getParam("no_bridgeroad", "");
            VoiceLogger.getInstance().info(TAG, "voice_no_parallelroad:" + noParallelRoad);
            VoiceLogger.getInstance().info(TAG, "voice_no_bridgeroad:" + noBridgeRoad);
        }
    }


    /**
     * Double-checked creation on a non-volatile field; the constructor registers with
     * RecorderCoordinator, so each new instance adds a registration.
     */
    public static VoiceManager getInstance() {
        if (instance == null) {
            synchronized (VoiceManager.class) {
                if (instance == null) {
                    instance = new VoiceManager();
                }
            }
        }
        return instance;
    }

    public void setStartPoi(RpcPoiBaseInfo poi) {
        this.startPoi = poi;
    }

    public void setOriginPoi(RpcPoiBaseInfo poi) {
        this.startPoi = poi;
    }

    /**
     * The point (0,0) is taken as no fix. Only the first start location is kept; later calls leave
     * an existing startPoi unchanged.
     */
    public void initStartLocation(double lat, double lng) {
        if (lat == 0 && lng == 0) {
            return;
        }
        if (startPoi == null) {
            startPoi = new RpcPoiBaseInfo();
            startPoi.lat = lat;
            startPoi.lng = lng;
        }
    }

    /**
     * The point (0,0) is ignored. The existing object is mutated in place, so a POI given to
     * setCurrentPoi is changed as well.
     */
    public void updateCurrentLocation(double lat, double lng) {
        if (lat == 0 && lng == 0) {
            return;
        }
        if (currentPoi == null) {
            currentPoi = new RpcPoiBaseInfo();
        }
        currentPoi.lat = lat;
        currentPoi.lng = lng;
    }

    public void setCurrentPoi(RpcPoiBaseInfo currentPoi) {
        this.currentPoi = currentPoi;
    }


    /**
     * True only when keep_listen is 1 and execution reported status 0.
     */
    public boolean isKeepListenSuccess(ActionResult result) {
        if (result == null) {
            return false;
        }
        if (result.keep_listen == 1 && (result.executResult != null && result.executResult.exeStatus == 0)) {
            return true;
        }
        return false;
    }

    public void showTips(String content) {
        if (presenters != null && presenters.get(curPage) != null) {
            presenters.get(curPage).showTip(content, true);
        }
    }

    public void showHint(String content) {
        if (presenters != null && presenters.get(curPage) != null) {
            presenters.get(curPage).showTip(content, false);
        }
    }

    public void updateTipsContent(String content, boolean isPageVisible) {
        if (!TextUtils.isEmpty(curPage) && presenters != null) {
            DidiVoiceViewPresenter presenter = presenters.get(curPage);
            if (presenter != null) {
                VoiceLogger.getInstance().info(TAG, "updateTipsContent content=" + content);
                presenter.showTip(content, isPageVisible);
            }
        }
    }

    public boolean isAudioForbiddenInCall() {
        return audioForbiddenInCall;
    }

    public boolean isWatchingWakeupWord() {
        logInfo("isWatchingWakeupWord state=" + getState());
        if (voiceAssistant != null && getState() == State.IDLE) {
            return true;
        } else {
            return false;
        }
    }

    public final void logInfo(String msg) {
        VoiceLogger.getInstance().info(TAG, msg);
    }

    public void postLogout() {
        LoginEvent event = new LoginEvent();
        event.isLogin = false;
        EventBus.getDefault().post(event);
    }

    public void postLogin() {
        LoginEvent event = new LoginEvent();
        event.isLogin = true;
        EventBus.getDefault().post(event);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        IOrangePresenter presenter = PresenterRegistry.getPresenter(curPage);
        if (presenter instanceof BaseOrangePresenter) {
            ((BaseOrangePresenter) presenter).onPermissionsResult(requestCode, permissions, grantResults);
        }
    }





    public void openVoiceAssistant(boolean keepListen) {
        VoiceLogger.getInstance().info(TAG, "openVoiceAssistant");
        if (voiceAssistant != null) {
            voiceAssistant.open(keepListen);
        }
    }

    /**
     * Pausing also tracks a close of type 4 and releases and drops the current page's presenter,
     * so it must be registered again before it is shown.
     */
    public void pauseVoiceAssistant(Context context, String sid) {
        VoiceLogger.getInstance().info(TAG, "pauseVoiceAssistant:" + sid);
        if (voiceAssistant != null) {
            voiceAssistant.pause();
        }
        if (presenters != null && presenters.get(curPage) != null) {
            RpcPoiBaseInfo poi = null;
            DIDILocation location = DIDILocationManager.getInstance(context).getLastLocation();
            if (location != null) {
                poi = new RpcPoiBaseInfo();
                poi.lat = location.getLatitude();
                poi.lng = location.getLongitude();
            }
            AssistantReporter.reportClose(poi, PageTypes.fromPage(curPage), voiceKey, mCurSessionId, 4);
            removeDidiVoicePresenter(presenters.get(curPage));
        }
    }

    public String getCurPage() {
        return curPage;
    }

    public String getPageTagOfPresenter() {
        String tag = "";
        IOrangePresenter presenter = PresenterRegistry.getPresenter(curPage);
        if (presenter instanceof BaseOrangePresenter) {
            tag = ((BaseOrangePresenter) presenter).getPageTag();
        }
        return tag;
    }

    public WakeScene getCurrentTelbeVo() {
        WakeScene curScene = null;
        if (telbeVoRecord != null) {
            curScene = telbeVoRecord.getActiveScene();
        }
        return curScene;
    }

    /**
     * Any running session is stopped before the record is replaced. A speak scene gets a state
     * carrying the optional TTS text; other scenes only watch. The presenter may be null when the
     * page has not registered one yet; setDidiVoiceViewPresenter binds it later.
     */
    public void enterTelbeVo(Context application, String pageName, WakeScene telbeVo, @Nullable VaTtsText text) {
        logInfo("enterTelbeVo pageName=" + pageName + " telbeVo=" + telbeVo + " context=" + application);
        if (!TextUtils.isEmpty(pageName) && telbeVo != null && application != null) {
            if (presenters != null) {
                DidiVoiceViewPresenter presenter = presenters.get(pageName);
                if (voiceAssistant != null) {
                    voiceAssistant.stopSession();
                }
                WakeSceneFactory.WatchingState stateCallback = null;
                if (telbeVo.isSpeakScene()) {
                    WakeSceneFactory.SpeakAndWatchingState speakAndWatchingState = new WakeSceneFactory.SpeakAndWatchingState();
                    speakAndWatchingState.vaTtsText = text;
                    stateCallback = speakAndWatchingState;
                } else {
                    stateCallback = new WakeSceneFactory.WatchingState();
                }
                telbeVoRecord = WakeSceneFactory.create(application, pageName, telbeVo, stateCallback, presenter);

            }
        }
    }

    public String getPresenterText() {
        if (presenters != null && presenters.get(curPage) != null) {
            return presenters.get(curPage).getSpeakText();
        }
        return null;
    }

    public int getOrangeStatus() {
        IOrangePresenter presenter = PresenterRegistry.getPresenter(curPage);
        if (presenter instanceof BaseOrangePresenter) {
            return ((BaseOrangePresenter) presenter).getStatus();
        } else {
            return 0;
        }
    }

    public final State getState() {
        if (voiceAssistant == null) {
            return State.NONE;
        } else {
            return voiceAssistant.getState();
        }
    }

    @RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY)
    public int getPendingCount() {
        if (telbeVoRecord != null) {
            return telbeVoRecord.getPendingCount();
        } else {
            return 0;
        }
    }


    @Override
    public boolean isVoiceRecording() {
        if (!mInitVoiceassist) {
            return false;
        }
        return voiceAssistant != null && voiceAssistant.isRecording();
    }

    @RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY)
    public boolean isAudioPermissionForbidden() {
        return audioPermissionForbidden;
    }


    public String getNoParallelRoad() {
        return noParallelRoad;
    }

    /**
     * A null is stored rather than the key removed, so hasUiListener reports false for the page.
     */
    public void clearUiListener(String curPage) {
        VoiceLogger.getInstance().info(TAG, "clearUiListener:" + curPage);
        if (uiListeners != null) {
            uiListeners.put(curPage, null);
        }
    }

    @RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY)
    public ActionResult getPresenterActionResult() {
        ActionResult result = null;
        if (!TextUtils.isEmpty(curPage) && presenters != null) {
            DidiVoiceViewPresenter presenter = presenters.get(curPage);
            if (presenter != null) {
                result = presenter.getActionResult();
            }
        }
        return result;
    }

    @RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY)
    public void resetPresenter() {
        if (!TextUtils.isEmpty(curPage) && presenters != null) {
            DidiVoiceViewPresenter presenter = presenters.get(curPage);
            if (presenter != null) {
                presenter.clearResult();
            }
        }
    }

    @RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY)
    public ActionResult getLastActionResult() {
        return lastActionResult;
    }

    public VoiceUiListener uiListenerOf(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return null;
        }
        return uiListeners != null ? uiListeners.get(pageName) : null;
    }

    public boolean isInitialized() {
        return mInitVoiceassist;
    }

    @RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY)
    public DidiVoiceViewPresenter exchangePortrailAndLandscape(String curPage, DidiVoiceView didiVoiceView) {
        logInfo("exchangePortrailAndLandscape pageName=" + curPage + " didiVoiceView=" + didiVoiceView);
        if (didiVoiceView != null && !TextUtils.isEmpty(curPage)) {
            DidiVoiceViewPresenter presenter = presenters.get(curPage);
            if (presenter != null) {
                didiVoiceView.setPresenter(presenter);
                return presenter;
            }
        }
        return null;
    }

    public void downloadRes(Context context, final Runnable callback) {
        SpiLoader.getInstance().getWakeupResDownloadProvider().downloadRes(context, new WakeupResDownloadListener() {
            @Override
            public void onSuccess(String filePath, String message) {
                logInfo("download res success");
                if (callback != null) {
                    callback.run();
                }
            }

            @Override
            public void onProgress(long l, long l1) {
                logInfo("download res l=" + l + " l1=" + l1);
            }

            @Override
            public void onFailure(Exception e, int reason) {
                logInfo("download res onFailure");
            }
        });
    }


    public boolean hasUiListener() {
        if (uiListeners == null) {
            return false;
        }
        boolean hasListener = uiListeners.get(curPage) != null;
        return hasListener;
    }


    /**
     * Type 2 also stops the session, cancels only while ready or listening, and plays the quit
     * sound. Every type is tracked with the current location when one is available.
     */
    public void closeVoiceAssistant(int closeSceneType, Context application) {

        VoiceLogger.getInstance().info(TAG, "closeVoiceAssistant:" + closeSceneType + "state=" + getState());

        if (closeSceneType == 2) {
            if (voiceAssistant != null) {
                voiceAssistant.stopSession();
                if (getState() == State.READYTOLISTEN || getState() == State.LISTENING) {
                    voiceAssistant.cancel();
                } else {
                    AssistantReporter.reportNotice(1, "cancelVoiceAssistant not is listenering");
                }
            }

            VoiceLogger.getInstance().info(TAG, "interruptMultiTurnDialogue for click");
            TtsPlayer.getInstance().play(new VaTtsText(0, "", "navi/voiceassist_quit.wav", ""), null);
        }

        RpcPoiBaseInfo poi = null;
        if (application != null) {
            DIDILocation location = DIDILocationManager.getInstance(application).getLastLocation();
            if (location != null) {
                poi = new RpcPoiBaseInfo();
                poi.lat = location.getLatitude();
                poi.lng = location.getLongitude();
            }
        }

        AssistantReporter.reportClose(poi,
                PageTypes.fromPage(curPage), voiceKey, mCurSessionId, closeSceneType);
    }


    /**
     * Called when the outer user frees the recorder. The outer-use flag is cleared before the
     * switcher is asked, since isAllowed reads it.
     */
    @Override
    public void onRecorderRelease() {

        RecordSourceConfig.isOuterUseRecord = false;
        boolean allow = RecordSourceSwitcher.isAllowed();
        VoiceLogger.getInstance().info(TAG, "onRecorderRelease allow = " + allow);
        if (!allow) {
            return;
        }
        if (!mInitVoiceassist) {
            return;
        }
        if (voiceAssistant != null) {
            voiceAssistant.resumeRecorder();
        }
    }

    public boolean isInVoiceSpeaking() {
        logInfo("isInVoiceSpeaking state=" + getState());
        if (voiceAssistant != null && getState() == State.BROADCASTRESULT) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isInVoiceListeningThinking() {
        logInfo("isInVoiceListeningThinking state=" + getState());
        if (
                voiceAssistant != null &&
                (getState() == State.READYTOLISTEN ||
                getState() == State.LISTENING ||
                getState() == State.SENTTEXT)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Sets the outer-use flag before asking the switcher, so the decision sees the map as the
     * recorder's user. It does nothing when not allowed or not initialised.
     */
    @Override
    public void notifyMapReleaseRecorder(long reason) {
        RecordSourceConfig.isOuterUseRecord = true;
        boolean allow = RecordSourceSwitcher.isAllowed();
        VoiceLogger.getInstance().info(TAG, "notifyMapReleaseRecorder allow = " + allow);
        if (!allow) {
            return;
        }
        if (!mInitVoiceassist) {
            return;
        }
        if (voiceAssistant != null) {
            voiceAssistant.releaseRecorder(reason);
        }
    }

    public void clickOpenVoiceAssistant() {
        VoiceLogger.getInstance().info(TAG, "clickOpenVoiceAssistant");
        if (voiceAssistant != null) {
            voiceAssistant.clickOpen();
        }
    }

    public boolean hasPresenter() {
        return !(TextUtils.isEmpty(curPage) || (presenters == null || presenters.get(curPage) == null));
    }

    /**
     * Stored even when null. The presenter caches only keep-listen results, while the wake record
     * sees every result.
     */
    @RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY)
    public void cacheActionResult(ActionResult actionResult) {
        this.lastActionResult = actionResult;
        if (!TextUtils.isEmpty(curPage) && presenters != null) {
            DidiVoiceViewPresenter presenter = presenters.get(curPage);
            if (presenter != null) {
                VoiceLogger.getInstance().info(TAG, "cacheActionResult");
                if (actionResult != null && actionResult.keep_listen == 1) {
                    presenter.setActionResult(actionResult);
                }
            }
        }
        TelbeVoRecord telbeVoRecord = getTelbeVoRecord();
        if (telbeVoRecord != null) {
            telbeVoRecord.onActionResult(actionResult);
        }
    }

    public ActionResult lastActionResult;

    public boolean mIsOnSelfNavigation;

    public SelectedPoi selectedPoi;

    public VoicePresenterHolder voicePresenterHolder;

    public SelectedPoi getSelectedPoi() {
        return selectedPoi;
    }

    public VoicePresenterHolder getVoicePresenterHolder() {
        return voicePresenterHolder;
    }

    public boolean isOnSelfNavigation() {
        return mIsOnSelfNavigation;
    }

    public boolean hasVoiceScene() {
        return mVoiceSceneCount > 0;
    }

    @RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY)
    public TelbeVoRecord getTelbeVoRecord() {
        return telbeVoRecord;
    }

    /**
     * -1 means uninitialised or no wake record.
     */
    @RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY)
    public long getRetainTime() {
        if (!isInitialized()) {
            logInfo("isInTelbeVo false for uninit");
            return -1;
        }
        if (telbeVoRecord != null) {
            return telbeVoRecord.getRetainTime();
        }
        return -1;
    }

    @RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY)
    public boolean isPresenterActive() {
        boolean isPresenterActive = false;
        if (!TextUtils.isEmpty(curPage) && presenters != null) {
            DidiVoiceViewPresenter presenter = presenters.get(curPage);
            if (presenter != null) {
                isPresenterActive = !presenter.isDetached();
            }
        }
        return isPresenterActive;
    }


    public void startVoiceAssistant(Context context, String driverId, String userId, String token, String productId, String accKey,
                                    AssistantKey key) {

        initVoiceAssistant(context, driverId, userId, token, productId, accKey, key, true);
    }

    public void pauseVoiceAssistantOnPage(Context context, String sid, String pageName) {
        if (TextUtils.equals(pageName, curPage)) {
            pauseVoiceAssistant(context, sid);
        } else {
            VoiceLogger.getInstance().info(TAG, "can not pauseVoiceAssistant,pageName=" + pageName);
        }
    }

    /**
     * Tears down no matter how many scenes are recorded and resets the count.
     */
    public void quitSelfDrivingHome() {
        VoiceLogger.getInstance().info(TAG, "quitSelfDrivingHome:mVoiceSceneCount:" + mVoiceSceneCount);
        quitVoiceassist();
        releaseCallbacks();
        mVoiceSceneCount = 0;
    }

    /**
     * Counts one scene down; the assistant is torn down only when no scene remains, and the count
     * is clamped at zero so extra quits cannot make it negative. The wake record is cleared even
     * when other scenes remain.
     */
    public void quitSelfNavigation() {
        mVoiceSceneCount--;
        VoiceLogger.getInstance().info(TAG, "quitSelfNavigation:mVoiceSceneCount:" + mVoiceSceneCount);
        mIsOnSelfNavigation = false;
        if (mVoiceSceneCount <= 0) {
            mVoiceSceneCount = 0;
            quitVoiceassist();
            releaseCallbacks();
        }
        telbeVoRecord = null;
    }

    public void quitVAScene(String orderStatus) {
        mVoiceSceneCount--;
        VoiceLogger.getInstance().info(TAG, "quitVAScene:mVoiceSceneCount:" + mVoiceSceneCount);
        if (mVoiceSceneCount <= 0) {
            mVoiceSceneCount = 0;
            quitVoiceassist();
            releaseCallbacks();
        }
    }


    /**
     * The init flag and wake record are reset here, but the maps and EventBus registration stay
     * until releaseCallbacks runs.
     */
    public void quitVoiceassist() {
        VoiceLogger.getInstance().info(TAG, "quitVoiceassist");

        if (voiceAssistant != null) {
            voiceAssistant.destroy();
        }

        ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
        mInitVoiceassist = false;

        telbeVoRecord = null;

    }

    /**
     * The record is always cleared at the end, even when not in the scene. When a traffic report
     * is playing, the view, TTS and session are left running and no quit event is posted.
     */
    public void quitTelbeVo(String pageName, WakeScene telbeVo) {
        boolean inTelbeVo = isInTelbeVo(pageName, telbeVo);
        logInfo("quitTelbeVo inTelbeVo =" + inTelbeVo);
        if (inTelbeVo) {
            telbeVoRecord.quit();
            if (isInVoiceReportTraffic()) {
                logInfo("quitTelbeVo no removeView for in isInVoiceReportTraffic");
            } else {
                getInstance().removeDidiVoiceView(pageName, 3);
                if (presenters != null && presenters.get(curPage) != null) {
                    presenters.get(curPage).removeVoiceViewSafely(3);
                }

                // TTS is stopped only while the result is being broadcast, so the quit does not
                // cut other playback.
                if (getState() == State.BROADCASTRESULT) {
                    TtsPlayer.getInstance().stop();
                }

                if (voiceAssistant != null) {
                    voiceAssistant.stopSession();
                }
                EventBus.getDefault().post(new WakeSceneQuitEvent());
            }
        }
        telbeVoRecord = null;

    }

    public void registerTelbeVoHost(String pageName, WakeScene telbeVo, TelbeVoHost onClickListener) {
        logInfo(" registerTelbeVoHost pageName=" + pageName + " telbeVo=" + telbeVo + " host=" + onClickListener);
        if (TextUtils.isEmpty(pageName) || telbeVo == null || onClickListener == null) {
            return;
        }
        if (telbeVoRecord != null) {
            telbeVoRecord.registerHost(onClickListener);
        }
    }

    @RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY)
    public boolean isInVoiceReportTraffic() {
        if (!TextUtils.isEmpty(curPage) && presenters != null) {
            DidiVoiceViewPresenter presenter = presenters.get(curPage);
            if (presenter != null) {
                return presenter.isTrafficReportPosition();
            }
        }
        return false;
    }

    /**
     * Clears the singleton reference, so the next getInstance() builds a fresh manager that
     * registers itself with RecorderCoordinator again. Both maps are set to null, so every later
     * map access on this object must keep its null check.
     */
    public final void releaseCallbacks() {
        VoiceLogger.getInstance().info(TAG, "releaseCallbacks");

        // Cleared first, so callers that still hold this object keep working on the old maps while
        // new callers get a new instance.
        instance = null;

        if (uiListeners != null) {
            uiListeners.clear();
            uiListeners = null;
        }

        if (presenters != null) {
            presenters.clear();
            presenters = null;
        }

        // The bus is unregistered only when registered, because EventBus throws on unregistering
        // an unknown subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe
    public void onMultiTurnFinishEvent(MultiTurnFinishEvent event) {
        if (uiListeners != null && !TextUtils.isEmpty(curPage)) {
            VoiceUiListener uiListener = uiListeners.get(curPage);
            if (uiListener != null) {
                uiListener.onMultiTurnFinish();
            }
        }
    }

    public LifecycleObserver lifecycleObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onBackground() {
            audioPermissionForbidden = false;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onForeground() {

        }
    };

    /**
     * Idempotent while mInitVoiceassist is true: later calls only ensure the EventBus registration
     * and return, so new ids, token or key are ignored until quitVoiceassist resets the flag.
     */
    public void initVoiceAssistant(Context context, final String driverId, final String userId, final String token, String productId, String accKey,
                                   AssistantKey key, boolean keepListen) {
        // Registration happens before the init guard, so a manager whose callbacks were released
        // but which is still initialised is subscribed again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (mInitVoiceassist) {
            VoiceLogger.getInstance().info(TAG, "alrady:initVoiceassist");
            return;
        } else {
            VoiceLogger.getInstance().info(TAG, "doing:initVoiceassist");
        }
        voiceKey = driverId;

        // The application context is captured by the callbacks below and lives as long as the
        // process; passing an Activity context onward would tie the assistant to that Activity.
        final Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            DIDILocation location = DIDILocationManager.getInstance(applicationContext).getLastLocation();
            if (location != null) {
                updateCurrentLocation(location.getLatitude(), location.getLongitude());
            }
        }

        // Any earlier assistant is destroyed before a new one is built, so two instances never
        // hold the recorder at once.
        if (voiceAssistant != null) {
            voiceAssistant.destroy();
        }

        RequestParams requestParams = new RequestParams();
        // The request type is fixed at "2" for every session started from here.
        requestParams.requestType = "2";
        requestParams.productId = this.productId = productId;
        requestParams.accKey = accKey;

        // The providers below read orderId, currentPoi, startPoi and curPage when they are called,
        // not when they are set, so later setter calls take effect without re-initialising.
        voiceAssistant = VoiceAssistant.with(applicationContext.getApplicationContext());
        voiceAssistant.setKey(key)
                .setInfoProviders(new UserInfoProvider() {
                    @Override
                    public String getDriverId() {
                        return driverId;
                    }

                    @Override
                    public String getUserId() {
                        return userId;
                    }

                    @Override
                    public String getToken() {
                        return token;
                    }
                }, new OrderInfoProvider() {
                    @Override
                    public String getOrderId() {
                        return orderId;
                    }
                })
                .setLocationProvider(new LocationProvider() {
                    @Override
                    public List<RpcPoiBaseInfo> getWayPoints() {
                        return null;
                    }

                    @Override
                    public RpcPoiBaseInfo getCurrentPoi() {
                        return currentPoi;
                    }

                    @Override
                    public RpcPoiBaseInfo getStartPoi() {
                        RpcPoiBaseInfo result = startPoi;
                        return result;
                    }

                    @Override
                    public String getCurrentPage() {
                        // the cruise page is reported as the main page
                        if (TextUtils.equals("page_cruise", curPage)) {
                            return "main_page";
                        }
                        return curPage;
                    }
                })
                .init(requestParams, new IUpdateVoiceViewCallback() {
                    // Remembers the last wakeUp flag so thinkingIntent can tag its tracking with
                    // the same wake channel ("c" when true, "v" otherwise).
                    private boolean isVoiceWake;

                    @Override
                    public void thinkingIntent(String thinkingIntent, String sid) {
                        VoiceLogger.getInstance().info(TAG, "IUpdateVoiceViewCallback:thinkingIntent:" + thinkingIntent + ", sid:" + sid);
                        if (presenters != null && presenters.get(curPage) != null) {
                            // The traffic_report_exit intent is not forwarded to the presenter,
                            // but it is still tracked below.
                            if (!TextUtils.equals(thinkingIntent, "traffic_report_exit")) {
                                presenters.get(curPage).startThinking(thinkingIntent);
                            }
                            // uiListeners is not null-checked here; this relies on presenters and
                            // uiListeners being cleared to null together in releaseCallbacks.
                            VoiceUiListener uiListener = uiListeners.get(curPage);
                            if (uiListener != null) {
                                AssistantReporter.reportAction(lastActionResult, uiListener.getDriverId(), mCurSessionId,
                                        thinkingIntent, isVoiceWake ? "c" : "v");
                            }
                        }
                    }

                    @Override
                    public void readyToListening() {
                        VoiceLogger.getInstance().info(TAG, "IUpdateVoiceViewCallback:readyToListening:mCurPage:" + curPage);
                        if (presenters != null && presenters.get(curPage) != null) {
                            presenters.get(curPage).showListening();
                        }
                    }

                    @Override
                    public void onPendingCountChanged(int count) {
                        if (presenters != null && presenters.get(curPage) != null) {
                            presenters.get(curPage).setPendingCount(count);
                        }
                    }

                    @Override
                    public void wakeUp(boolean isVoiceWake, PlayListener playListener) {
                        this.isVoiceWake = isVoiceWake;
                        VoiceLogger.getInstance().info(TAG, "IUpdateVoiceViewCallback:wakeUp:" + isVoiceWake + " mCurPage=" + curPage);
                        if (presenters != null && uiListeners != null) {
                            if (uiListeners.get(curPage) != null) {
                                // When the presenter already shows a scene, the wake is ignored:
                                // no listener callback, no new session id and no tracking.
                                boolean hasSceneInUI = presenters != null && presenters.get(curPage) != null ? (presenters.get(curPage).getTelbeVo() != null) : false;
                                if (!hasSceneInUI) {
                                    VoiceUiListener uiListener = uiListeners.get(curPage);
                                    uiListener.onWakeUp(isVoiceWake, playListener);
                                    // Each accepted wake starts a new session id, the listener's
                                    // driver id plus the wall-clock millis; for example a driver
                                    // id "42" at 1700000000000 gives "android:421700000000000".
                                    // pauseVoiceAssistant and closeVoiceAssistant report this id.
                                    mCurSessionId = "android:" + uiListener.getDriverId() + System.currentTimeMillis();
                                    VoiceLogger.getInstance().info(TAG, "IUpdateVoiceViewCallback:wakeUp: mCurPage=" + curPage + " mCurSessionId=" + mCurSessionId);
                                    AssistantReporter.reportActiveEntry(currentPoi, uiListener.getDriverId(), uiListener.getPageType(), isVoiceWake ? "c" : "v", mCurSessionId);
                                    // A wake where isVoiceWake is false marks audio as denied in
                                    // AudioStateStore.
                                    if (!isVoiceWake) {
                                        MapSettingPreferences.getInstance(applicationContext).setAudioDenied(true);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public boolean hasUiListener() {
                        boolean hasUiListener = uiListeners != null ? uiListeners.get(curPage) != null : false;
                        return hasUiListener;
                    }

                    @Override
                    public void showText(String text) {
                        if (presenters != null && presenters.get(curPage) != null) {
                            presenters.get(curPage).showSpeaking(text);
                        }
                    }

                    @Override
                    public void audioPermissionForbiddenInCallState(boolean isForbidden) {
                        VoiceLogger.getInstance().info(TAG, "IUpdateVoiceViewCallback:audioPermissionForbiddenInCallState:" + isForbidden);
                        audioForbiddenInCall = isForbidden;
                        if (uiListeners != null && uiListeners.get(curPage) != null) {
                            uiListeners.get(curPage).onAudioForbiddenInCall(isForbidden);
                        }
                    }

                    @Override
                    public void audioPermissionForbidden(final boolean isForbidden) {
                        VoiceLogger.getInstance().info(TAG, "IUpdateVoiceViewCallback:audioPermissionForbidden:" + isForbidden);
                        audioForbiddenInCall = isForbidden;
                        audioPermissionForbidden = isForbidden;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (uiListeners != null && uiListeners.get(curPage) != null) {
                                    uiListeners.get(curPage).onAudioPermissionForbidden(isForbidden);
                                }
                            }
                        });
                    }

                    @Override
                    public void onVolumeChanged(float col) {
                        if (presenters != null && presenters.get(curPage) != null) {
                            presenters.get(curPage).setSoundLevel(col);
                        }
                    }

                    @Override
                    public void closeVoiceView() {
                        VoiceLogger.getInstance().info(TAG, "IUpdateVoiceViewCallback:closeVoiceView");
                        if (presenters != null && presenters.get(curPage) != null) {
                            presenters.get(curPage).removeVoiceViewSafely(3);
                        }
                    }

                }, keepListen);

        // The observer resets audioPermissionForbidden whenever the whole process goes to the
        // background; quitVoiceassist removes it again.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);

        // Set last, so a failure during setup leaves the manager uninitialised and a later call
        // can try again.
        mInitVoiceassist = true;
        AssistantInitNotifier.notifyInit();
    }

    public void stopListening() {
        if (voiceAssistant != null) {
            voiceAssistant.stopListening();
        }
    }

    public void resumeVoiceAssistant(String orderStatus) {
        VoiceLogger.getInstance().info(TAG, "resumeVoiceAssistant:" + orderStatus);
        if (voiceAssistant != null) {
            voiceAssistant.resume();
        }
    }

    /**
     * Every call counts one scene up; each must be balanced by quitSelfNavigation or quitVAScene,
     * or the assistant stays alive.
     */
    public void recordSource(String source) {
        VoiceLogger.getInstance().info(TAG, "source = " + source);
        mVoiceSceneCount++;
        if ("navi_page".equals(source)) {
            // Writes through getInstance(), which is a different object from this one once
            // releaseCallbacks has run.
            VoiceManager.getInstance().mIsOnSelfNavigation = true;
        }
    }

    /**
     * The page switches even after releaseCallbacks, when the listener is no longer stored.
     */
    public void setCurPage(String string, VoiceUiListener uiListener) {
        VoiceLogger.getInstance().info(TAG, "setCurPage:" + string);
        this.curPage = string;

        if (uiListeners != null) {
            VoiceLogger.getInstance().info(TAG, "put uilistener :" + uiListener);
            uiListeners.put(curPage, uiListener);
        }

    }

    /**
     * Stored under curPage, not pageName, so callers must call setCurPage first. Nothing is stored
     * while uninitialised or after releaseCallbacks. pageName is used only to pick a random prompt
     * text and to match the wake scene record.
     */
    public void setDidiVoiceViewPresenter(String pageName, DidiVoiceViewPresenter didiVoicePresenter, boolean needPlayDingSound, final PlayListener playCallback) {
        VoiceLogger.getInstance().info(TAG, "setDidiVoiceViewPresenter:" + pageName + ", manual:" + needPlayDingSound +
                " presenter=" + didiVoicePresenter);
        if (didiVoicePresenter == null) {
            VoiceLogger.getInstance().info(TAG, "ERROR setDidiVoiceViewPresenter but presenter is null");
            return;
        }
        if (presenters != null && mInitVoiceassist) {
            // Prompt text is chosen in order: the wake scene's default, then a random pooled text
            // for the page, then the pool's global default.
            String defaultTts = "";
            if (didiVoicePresenter.getTelbeVo() != null) {
                defaultTts = didiVoicePresenter.getTelbeVo().getListenTip();
            }
            if (TextUtils.isEmpty(defaultTts)) {
                defaultTts = BubbleTextPool.getInstance().randomTextFor(pageName);
            }

            didiVoicePresenter.wakeupText = TextUtils.isEmpty(defaultTts) ? BubbleTextPool.getInstance().getDefaultText() : defaultTts;
            presenters.put(curPage, didiVoicePresenter);
            WakeScene telbeVo = didiVoicePresenter.getTelbeVo();
            // A plain wake without a scene gets immediate feedback, either the ding sound or a
            // spoken reply, played with force so it is not skipped. Scene wakes get their speech
            // from the scene state set up in enterTelbeVo.
            if (telbeVo == null) {
                VaTtsText text = null;
                if (needPlayDingSound) {
                    text = new VaTtsText(0, "", DING_PATH, "");
                } else {
                    // The fallback reply is used only when no assistant exists.
                    String speakingTts = voiceAssistant != null ? voiceAssistant.getSpeakingTts() : "在呢";
                    text = new VaTtsText(0, speakingTts, "", "");
                }
                text.setForcePlay(true);
                TtsPlayer.getInstance().play(text, new TextListener() {
                            @Override
                            public void onTextPlayed() {
                                VoiceLogger.getInstance().info(TAG,"playDone.playDone()");
                                if (playCallback != null) {
                                    playCallback.onPlayDone();
                                }
                            }
                        }
                );
            }


            // The record built by enterTelbeVo may have been created before this presenter
            // existed; it is bound only when both the scene instance and the page name match.
            if (telbeVoRecord != null) {
                WakeScene cachedScene = telbeVoRecord.getTelbeVo();
                String cachedPageName = telbeVoRecord.getPageName();
                if (cachedScene == telbeVo && TextUtils.equals(cachedPageName, pageName)) {
                    telbeVoRecord.bindPresenter(didiVoicePresenter);
                }
            }

        }

    }

    /**
     * Finds the page key by reference equality; if the presenter is not in the map, it is not
     * released either. When it appears under several pages, only the last key found is removed.
     */
    @RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY)
    public void removeDidiVoicePresenter(DidiVoiceViewPresenter presenter) {
        if (presenters != null) {
            String pageName = null;
            for (String page : presenters.keySet()) {
                if (!TextUtils.isEmpty(page) && presenters.get(page) == presenter) {
                    pageName = page;
                }
            }
            if (!TextUtils.isEmpty(pageName)) {
                presenter.markDetached();
                presenters.remove(pageName);
                logInfo("removeDidiVoicePresenter by presenter success");
            }
        }
    }

    public void removeVoiceView(int reason) {
        removeDidiVoiceView(curPage, reason);
    }

    public void removeVoiceViewByPresenter(DidiVoiceViewPresenter needStopPresenter, int reason) {
        if (needStopPresenter != null) {
            needStopPresenter.removeDidiVoiceView(reason);
        } else {
            removeDidiVoiceView(curPage, reason);
        }
    }

    public void removeDidiVoiceView(String pageName, int reason) {
        if (presenters != null && presenters.get(pageName) != null) {
            presenters.get(pageName).removeDidiVoiceView(reason);
        } else {
            logInfo("removeDidiVoiceView with page failed");
        }
    }

    /**
     * Returns true only when a restart was actually issued. BACKGROUND and NONE states skip the
     * restart, but the view is still removed and the session stopped when initialised.
     */
    public boolean removeVoiceViewAndRestart(boolean isManual) {
        VoiceLogger.getInstance().info(TAG, "removeVoiceViewAndRestart");
        boolean needRestart = true;
        if (voiceAssistant != null) {
            State state = getState();
            if (state == State.BACKGROUND || state == State.NONE) {
                needRestart = false;
            } else {
                needRestart = true;
            }
            VoiceLogger.getInstance().info(TAG, "currentState=" + state + " isNeedRestart=" + needRestart);
        } else {
            needRestart = true;
        }

        if (isInitialized()) {
            removeVoiceView(4);
            if (voiceAssistant != null) {
                voiceAssistant.stopSession();
                if (needRestart) {
                    Map params = new HashMap();
                    // "useMic" carries whether the restart came from a manual action.
                    params.put("useMic", isManual);
                    voiceAssistant.restart(params);
                    return true;
                }
            }
        }
        return false;
    }

    public void setSceneListener(SceneListener sceneListener) {
        if (voiceAssistant != null) {
            voiceAssistant.setSceneListener(sceneListener);
        }
    }

    /**
     * True only when initialised, pageName equals curPage and the recorded scene is the same
     * instance as telbeVo; identity is compared, not equals, so an equal but distinct scene
     * object returns false.
     */
    public boolean isInTelbeVo(String pageName, WakeScene telbeVo) {
        if (!isInitialized()) {
            logInfo("isInTelbeVo false for uninit");
            return false;
        }
        if (!TextUtils.equals(pageName, curPage)) {
            logInfo("isInTelbeVo false for pageName=" + pageName + " mCurPage=" + curPage);
            return false;
        }
        WakeScene scene = null;
        if (telbeVoRecord != null) {
            scene = telbeVoRecord.getTelbeVo();
        }
        if (scene != null && scene == telbeVo) {
            return true;
        }
        return false;
    }

    public String getProduct() {
        return productId;
    }

    public String getNoBridgeRoad() {
        return noBridgeRoad;
    }

    /**
     * Returns null when textContent or its text is empty. Each attribute colours the characters
     * from location to location+length; for example location 2 and length 3 colours indices 2 to
     * 4. Color.parseColor throws on a colour it cannot parse, and setSpan throws when the range
     * falls outside the text.
     */
    public SpannableStringBuilder buildBubbleContents(TextContent textContent) {
        SpannableStringBuilder spannableStringBuilder = null;
        if (textContent != null && !TextUtils.isEmpty(textContent.text)) {
            VoiceLogger.getInstance().info(TAG, "getBubbleContents:" + textContent.text + ", " + textContent.attributes);
            spannableStringBuilder = new SpannableStringBuilder(textContent.text);
            if (textContent.attributes != null) {
                for (int i = 0; i < textContent.attributes.size(); i++) {
                    TextAttribute textAttribute = textContent.attributes.get(i);
                    if (textAttribute != null) {
                        VoiceLogger.getInstance().info(TAG, "textAttribute.location = " + textAttribute.location + ", textAttribute.length = " +
                                textAttribute.length + ", textAttribute.color = " + textAttribute.color);
                        int color = Color.parseColor(textAttribute.color);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                        spannableStringBuilder.setSpan(colorSpan, textAttribute.location,
                                textAttribute.location + textAttribute.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        } else {
            VoiceLogger.getInstance().info(TAG, "getBubbleContents null");
        }
        return spannableStringBuilder;
    }

    @RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY)
    public VoiceUiListener getUiListener() {
        if (uiListeners != null && !TextUtils.isEmpty(curPage)) {
            return uiListeners.get(curPage);
        }
        return null;
    }
}
