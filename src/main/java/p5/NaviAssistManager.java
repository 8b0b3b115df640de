package p5;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.didi.map.sdk.assistant.business.AssistantReporter;
import com.didi.map.sdk.assistant.business.SelectedPoi;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.business.VoicePresenterHolder;
import com.didi.map.sdk.assistant.net.CommonParam;
import com.didi.map.sdk.assistant.net.action.ActionParam;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.net.action.LocalErrorActionResult;
import com.didi.map.sdk.assistant.net.bubble.BubbleContent;
import com.didi.map.sdk.assistant.net.bubble.TextContent;
import com.didi.map.sdk.assistant.net.listening.ListeningContent;
import com.didi.map.sdk.assistant.orange.Latlng;
import com.didi.map.sdk.assistant.recordsource.RecordConfig;
import com.didi.map.sdk.assistant.recordsource.RecordController;
import com.didi.map.sdk.assistant.recordsource.RecordSourceConfig;
import com.didi.map.sdk.assistant.recordsource.RecordSourceManager;
import com.didi.map.sdk.assistant.state.State;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.peltelin.driver.util.ServiceUtils;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import b6.SpiLoader;
import ev.CollectionUtils;
import com.didi.sdk.business.api.CityInfo;
import com.didi.sdk.business.api.DriverSession;
import hf0.ResultCallback;
import i6.FeatureToggle;
import j6.SpeechRecognizer;
import j6.VoiceEngine;
import j6.VoiceEngineImpl;
import s5.ActionExecuteEvent;
import s5.NeedMultiTurnEvent;
import s5.NeedRestartEvent;
import u5.AppLogger;
import v5.ActionExecutor;
import v5.DriverInfo;
import v5.OrderInfo;
import v5.SelfDrivingPageInfo;
import w5.AssistantApi;

import voice.IUpdateVoiceViewCallback;
import voice.PlayListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Voice assistant facade
 */
public class NaviAssistManager implements VoiceAssistant {

    public static final String WELCOME_WORD = "在呢";
    public static final String TAG = "NaviAssistManager";


    public static NaviAssistManager sInstance = null;

    public RequestParams requestParams;

    public DriverInfo driverInfo;
    public OrderInfo orderInfo;
    public State state;

    public VoiceEngine voiceEngine;
    public SpeechRecognizer recognizer;

    public IUpdateVoiceViewCallback dataSource;
    public PlayListener playDone;

    public Context context;
    public SelfDrivingPageInfo mSelfDrivingPageInfo;

    /**
     * The executor is held weakly, so a dispatched result is silently dropped once the caller that
     * set it has been collected.
     */
    public WeakReference<ActionExecutor> actionExecutorRef;
    public PhoneStateListener phoneStateListener;
    public RecordController recordController;

    public Handler handler = new Handler(Looper.getMainLooper());


    public NaviAssistManager(final Context context) {
        // The application context is kept so that the singleton does not hold an Activity alive.
        this.context = context.getApplicationContext();
        state = State.NONE;

        playDone = new PlayListener() {
            @Override
            public void onPlayDone() {
                NaviAssistManager.this.onPlayDone();
            }
        };
    }

    /**
     * Lazy singleton with no synchronisation; call from one thread. The context of the first call
     * is the one kept, as its application context.
     */
    public static NaviAssistManager getInstance(final Context context) {
        if (sInstance == null) {
            sInstance = new NaviAssistManager(context);
        }
        return sInstance;
    }


    /**
     * 语音事件通知
     */
    @Subscribe
    public void needMultiTurn(NeedMultiTurnEvent event) {
        AppLogger.getInstance().log(TAG, "needMultiTurn");
        if (dataSource != null) {
            boolean isMulti = dataSource.hasUiListener();
            AppLogger.getInstance().log(TAG, "try restart va hasActiveUiListener=" + isMulti);
            // Multi-turn and restart events are acted on only while some UI listener is active, so
            // events arriving after the view closed are ignored.
            if (isMulti) {
                // In manual recording mode a follow-up turn only re-wakes the engine and shows the
                // keep-listening tip, instead of a full restart that would check permission and
                // start the recorder again.
                if (RecordSourceManager.isOuterRecording()) {
                    multiTurnWakeUp();
                    String tips = event.actionResult.keepListenTip;
                    VoiceManager.getInstance().updateTipsContent(tips, false);
                } else {
                    restart();
                }

            }
        } else {
            AppLogger.getInstance().log(TAG, "try restart va failed for no mUpdateVoiceViewCallback");
        }
    }

    /**
     * 语音事件通知
     */
    @Subscribe
    public void needRestart(NeedRestartEvent event) {
        AppLogger.getInstance().log(TAG, "try restart va");
        if (dataSource != null) {
            boolean isMulti = dataSource.hasUiListener();
            AppLogger.getInstance().log(TAG, "try restart va hasActiveUiListener=" + isMulti);
            if (isMulti) {
                restart();
            }
        } else {
            AppLogger.getInstance().log(TAG, "try restart va failed for no mUpdateVoiceViewCallback");
        }
    }


    /**
     * 语音事件通知
     */
    @Subscribe
    public void actionExecuteResult(ActionExecuteEvent event) {
        if (event != null && event.result != null) {
            AppLogger.getInstance().log(TAG, "actionExecuteResult event: " + event.result.action);
        }
    }

    @Override
    public void destroy() {
        AppLogger.getInstance().log(TAG, "destroy");
        EventBus eventBus = EventBus.getDefault();
        // Unregistering is guarded because init may never have registered this instance, and
        // unregistering an unknown subscriber is not wanted here.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        // Dropping the executor first means any result dispatched during stop or unInit is logged
        // and discarded instead of executed.
        actionExecutorRef = null;
        stop();
        unInit();
    }


    /**
     * Results are passed to the voice manager and then to the executor only when an executor is
     * still alive; with none, the voice manager is not told either.
     */
    public final void dispatchActionResult(final ActionResult result) {
        AppLogger.getInstance().log(TAG, "result action =" + (result == null ? "null" : result.action));
        ActionExecutor executor = getActionExecutor();
        if (executor != null) {
            VoiceManager.getInstance().cacheActionResult(result);
            executor.execute(result);

        } else {
            AppLogger.getInstance().log(TAG, "realActionExecutor is null");
        }
    }

    public void startVoiceAssistant(Map params) {
        AppLogger.getInstance().log(TAG, "startVoiceAssistant");
        if (voiceEngine != null) {
            voiceEngine.start(params);
            if (recordController != null) {
                recordController.start(params);
            }
        }
    }


    /**
     * Without the feature toggle the loader check is skipped and the manager always counts as
     * loaded.
     */
    public boolean isLoaded(Context context) {
        if (FeatureToggle.isEnabled()) {
            return SpiLoader.getInstance().getWakeupResDownloadProvider().isDownLoad(context.getApplicationContext());
        }
        return true;
    }

    public NaviAssistManager setActionExecutor(ActionExecutor actionExecutor) {
        actionExecutorRef = new WeakReference<>(actionExecutor);
        return this;
    }


    public State getState() {
        return state;
    }


    /**
     * With no record controller this reports false, so callers treat an uninitialised manager as
     * recording.
     */
    public boolean isNotRecording() {
        if (recordController != null) {
            return !recordController.isRecording();
        }
        return false;
    }


    /**
     * 手动唤醒
     */
    @Override
    public void manualWakeUp() {
        AppLogger.getInstance().log(TAG, "manualWakeUpVoiceAssistant");
        if (dataSource != null) {
            dataSource.wakeUp(true, playDone);
        } else {
            changeState(State.IDLE);
        }
    }

    @Override
    public void manualWakeUp(boolean reset) {
        AppLogger.getInstance().log(TAG, "manualWakeUpVoiceAssistant");
        if (dataSource != null) {
            dataSource.wakeUp(reset, playDone);
        } else {
            changeState(State.IDLE);
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void onPlayDone() {
        // Play-done is ignored unless the voice manager is in voice-assistant mode, so a prompt
        // finishing in another mode does not reopen the microphone.
        boolean handled = VoiceManager.getInstance().isInitialized();
        if (handled) {
            if (dataSource != null) {
                // READYTOLISTEN is entered only when both a UI controller and an engine exist;
                // missing either falls back to IDLE.
                if (voiceEngine != null) {
                    voiceEngine.wakeUp(null);
                    if (recordController != null) {
                        recordController.wakeUp(null);
                    }
                    changeState(State.READYTOLISTEN);
                } else {
                    changeState(State.IDLE);
                }

            } else {
                changeState(State.IDLE);
            }

        } else {
            AppLogger.getInstance().log(TAG, "playDone but is not voice assistant");
        }

    }

    /**
     * 多轮续听
     */
    @Override
    public void multiTurnWakeUp() {
        AppLogger.getInstance().log(TAG, "multiTurnWakeUpVoiceAssistant");
        if (voiceEngine != null) {
            voiceEngine.wakeUp(null);
        } else {
            changeState(State.IDLE);
        }

    }

    public boolean isInCall() {
        return false;
    }

    @Override
    public void cancel() {
        AppLogger.getInstance().log(TAG, "cancelVoiceAssistant" + " mCurrentState=" + state);
        if (voiceEngine != null) {
            voiceEngine.pause();
            if (recordController != null) {
                recordController.pause();
            }
        }
        if (recognizer != null) {
            recognizer.cancel();
        }
    }

    @Override
    public void pause() {
        AppLogger.getInstance().log(TAG, "pauseVoiceAssistant");
        if (voiceEngine != null) {
            voiceEngine.pause();
            if (recordController != null) {
                recordController.pause();
            }

        }

        if (recognizer != null) {
            recognizer.stop();
        }
        changeState(State.BACKGROUND);
    }

    @Override
    public void restart() {
        AppLogger.getInstance().log(TAG, "restartVoiceAssistant");
        changeState(State.IDLE);
        checkPermissionAndStart();
    }

    public void prepareListening() {
        final CommonParam param = buildCommonParam();
        AssistantApi.getInstance(context).requestListening(param, new ResultCallback<ListeningContent>() {
            @Override
            public void onSuccess(ListeningContent listeningContent) {
                AppLogger.getInstance().log(TAG, "assist ReadyToListening" + listeningContent.toString() + " param.curPage=" + param.curPage);
                BubbleTextPool.getInstance().addTexts(param.curPage, listeningContent.texts);

            }

            @Override
            public void onFail(IOException e) {
                AppLogger.getInstance().log(TAG, "assist ReadyToListening fail");
            }
        });

    }

    public void prepareListening(String curPage) {
        final CommonParam param = buildCommonParam(curPage);
        AssistantApi.getInstance(context).requestListening(param, new ResultCallback<ListeningContent>() {
            @Override
            public void onSuccess(ListeningContent listeningContent) {
                AppLogger.getInstance().log(TAG, "assist ReadyToListening" + listeningContent.toString() + " param.curPage=" + param.curPage);
                BubbleTextPool.getInstance().addTexts(param.curPage, listeningContent.texts);

            }

            @Override
            public void onFail(IOException e) {
                AppLogger.getInstance().log(TAG, "assist ReadyToListening fail");
            }
        });
    }

    public String randomGuideTip() {
        // The guide tip is a "|"-separated list in the experiment parameter; one entry is chosen
        // uniformly at random, for example "a|b|c" gives each a one-in-three chance. Any miss
        // returns WELCOME_WORD.
        IToggle toggle = Apollo.getToggle("map_navi_hmi_didi_assistant");
        if (toggle.isAllow()) {
            String guideTip = toggle.getExperiment().getParam("guide_tip", "");
            if (!TextUtils.isEmpty(guideTip)) {
                String[] arrays = guideTip.split("\\|");
                if (!CollectionUtils.isEmpty(arrays)) {
                    Random random = new Random();
                    int index = random.nextInt(arrays.length);
                    return arrays[index];
                }
            }
        }
        return WELCOME_WORD;
    }

    public void start(RequestParams requestParams, IUpdateVoiceViewCallback dataSource) {
        init(requestParams, dataSource, true);
    }

    public void init(RequestParams requestParams, IUpdateVoiceViewCallback dataSource, boolean immediate) {
        this.requestParams = requestParams;

        EventBus eventBus = EventBus.getDefault();
        // init can run more than once on the singleton, so registration is guarded to avoid
        // registering the same subscriber twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        this.dataSource = dataSource;

        // Each init builds a new recognizer and engine bound to the given dataSource; the previous
        // ones are replaced without being stopped here.
        recognizer = new SpeechRecognizer(this, this.dataSource);
        voiceEngine = new VoiceEngineImpl(context, recognizer);

        // The record controller is created before the start below, so checkPermissionAndStart
        // starts it; a controller left from a previous init is stopped and uninitialised first.
        if (recordController != null) {
            recordController.stop();
            recordController.unInit();
        }
        recordController = new RecordController();
        recordController.init(context);

        // When immediate is false the state is left unchanged and nothing starts listening until
        // restart or checkPermissionAndStart is called.
        if (immediate) {
            changeState(State.IDLE);
            checkPermissionAndStart();
        }
        //预初始化
        final CommonParam param = buildCommonParam();

        String tips = BubbleTextPool.getInstance().randomTextFor(param.curPage);

        // Listening texts are fetched only when the cache has nothing for the current page, so a
        // warm cache costs no request.
        if (TextUtils.isEmpty(tips)) {
            AssistantApi.getInstance(context).requestListening(param, new ResultCallback<ListeningContent>() {
                @Override
                public void onSuccess(ListeningContent listeningContent) {
                    AppLogger.getInstance().log(TAG, "assist ReadyToListening" + listeningContent.toString() + " param.curPage=" + param.curPage);
                    BubbleTextPool.getInstance().addTexts(param.curPage, listeningContent.texts);
                }

                @Override
                public void onFail(IOException e) {
                    AppLogger.getInstance().log(TAG, "assist ReadyToListening failed param.curPage=" + param.curPage);

                }
            });

        }

    }

    @Override
    public void unInit() {
        AppLogger.getInstance().log(TAG, "unInitVoiceAssistent");
        if (voiceEngine != null) {
            voiceEngine.unInit();
            if (recordController != null) {
                recordController.unInit();
            }

        }

        changeState(State.IDLE);
        // Clearing the main-thread handler cancels any pending releaseRecorderTask, so a release
        // queued by notifyMapReleaseRecorder never runs after uninitialisation.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void stop() {
        AppLogger.getInstance().log(TAG, "stopVoiceAssistant");
        if (voiceEngine != null) {
            voiceEngine.stop();
            if (recordController != null) {
                recordController.stop();
            }
        }

        if (recognizer != null) {
            recognizer.stop();
        }

    }

    public Runnable releaseRecorderTask = new Runnable() {
        @Override
        public void run() {
            // The recorder is released only if the voice view was actually removed; otherwise the
            // delayed task does nothing and the controller stays held.
            boolean remove = VoiceManager.getInstance().removeVoiceViewAndRestart(false);
            if (remove) {
                boolean recording = RecordSourceManager.isOuterRecording();
                AppLogger.getInstance().log(TAG, "notifyMapReleaseRecorder recording=" + recording);
                // A release with no outside recorder active is still performed but reported as
                // notice 2.
                if (!recording) {
                    AssistantReporter.reportNotice(2, "no outer record");
                }
                recordControllerOf(NaviAssistManager.this).release();
            }
        }
    };

    public boolean released = false;

    public void notifyMapReleaseRecorder(long delayTime) {
        AppLogger.getInstance().log(TAG, "notifyMapReleaseRecorder delayTime=" + delayTime);
        if (voiceEngine != null) {
            voiceEngine.pause();
            if (recordController != null) {
                recordController.pause();
            }
        }

        if (recognizer != null) {
            recognizer.cancel();
        }

        if (recordController != null) {
            AssistantReporter.reportRecordRelease("notifyMapReleaseRecorder", RecordSourceConfig.isOuterUseRecord);
            // Removing any pending release first means repeated calls restart the countdown rather
            // than stacking several releases; only the last call's delay counts.
            handler.removeCallbacks(releaseRecorderTask);
            // The total delay is the caller's delay plus the configured release delay, for example
            // 500 ms plus a 1000 ms config gives a release after 1500 ms.
            handler.postDelayed(releaseRecorderTask, delayTime + RecordConfig.getReleaseDelay());
        }

    }

    public void onManualRecordResult(String text) {
        if (RecordSourceManager.isOuterRecording()) {
            AppLogger.getInstance().log(TAG, "manualRecordResult");
            if (recognizer != null) {
                if (voiceEngine != null) {
                    voiceEngine.pause();
                }
                recognizer.submitText(text);
            }
        }
    }

    /**
     * dataSource must be non-null here; it is dereferenced on both branches without a check.
     */
    public void checkPermissionAndStart() {
        boolean hasPermission = new PermissionChecker(context).checkAudioPermission();
        boolean voiceStart = true;
        // The in-call check wins over the permission check; with isInCall always returning false
        // this branch is not reached in the shown code.
        if (isInCall()) {
            dataSource.audioPermissionForbiddenInCallState(true);
            changeState(State.INCALLSTATE);
            voiceStart = false;
        } else {
            if (hasPermission) {
                dataSource.audioPermissionForbidden(false);
                changeState(State.IDLE);
            } else {
                dataSource.audioPermissionForbidden(true);
                changeState(State.PERMISSIONFORBIDDEN);
                voiceStart = false;
            }
        }
        AppLogger.getInstance().log(TAG, "startVoiceAssistant hasRecordPermission=" + hasPermission);
        if (voiceEngine != null) {
            // The engine and recorder are started only when neither in a call nor lacking record
            // permission; otherwise the state set above (INCALLSTATE or PERMISSIONFORBIDDEN) is
            // kept.
            if (voiceStart) {
                changeState(State.IDLE);
                voiceEngine.start(null);

                if (recordController != null) {
                    recordController.start(null);
                }

            }

        }
    }


    public void changeState(State currentState) {
        AppLogger.getInstance().log(TAG, "Current enter : " + (currentState != null ? currentState.name() : "null"));
        this.state = currentState;
    }

    public final String poiToJson(RpcPoiBaseInfo endPoi) {
        if (endPoi != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("poi_id", endPoi.poi_id);
                jsonObject.put("displayname", endPoi.displayname);
                jsonObject.put("address", endPoi.address);
                jsonObject.put("addressAll", endPoi.addressAll);
                jsonObject.put("lat", endPoi.lat);
                jsonObject.put("lng", endPoi.lng);
                jsonObject.put("srctag", endPoi.srctag);
                // City and country ids are sent as strings here, while wayPointsToJson sends
                // city_id as a number and only when positive.
                jsonObject.put("city_id", endPoi.city_id + "");
                jsonObject.put("country_id", endPoi.countryId + "");
                jsonObject.put("city_name", endPoi.city_name);


                JSONObject base = new JSONObject();
                base.put("base_info", jsonObject);

                return base.toString();

            } catch (JSONException e) {
                AppLogger.getInstance().log(TAG, "getPointJsonString fail " + e.getMessage());
            }
        }
        return null;
    }

    public final String currentPoiInfoJson() {
        DIDILocation location = DIDILocationManager.getInstance(context).getLocation();
        try {
            JSONObject jsonObject = new JSONObject();
            if (location != null) {
                jsonObject.put("direction", String.valueOf(location.getDirection()));
            }

            // A city id of -1 or below is treated as unknown and the key is left out.
            int cur_urbo = CityInfo.getInstance().isInCityService() ? Integer.parseInt(CityInfo.getInstance().getCityId()) : -1;
            if (cur_urbo > -1) {
                jsonObject.put("cur_urbo", cur_urbo + "");
            }

            int set_urbo = SpiLoader.getInstance().getSetCityId();
            if (set_urbo > -1) {
                jsonObject.put("set_urbo", set_urbo + "");
            }

            SelectedPoi poi = VoiceManager.getInstance().getSelectedPoi();
            if (poi != null) {
                Latlng latlng = poi.getLatlng();
                if (latlng != null) {
                    jsonObject.put("select_lng", latlng.lng);
                    jsonObject.put("select_lat", latlng.lat);
                }
                String linkName = poi.getLinkName();
                if (!TextUtils.isEmpty(linkName)) {
                    jsonObject.put("link_name", linkName);
                }
            }

            return jsonObject.toString();

        } catch (JSONException e) {
            AppLogger.getInstance().log(TAG, "getCurrentPoiInfo fail " + e.getMessage());
        }
        return null;
    }

    public final String wayPointsToJson(List<RpcPoiBaseInfo> wayPoints) {
        // A null or empty list yields null rather than "[]".
        if (!CollectionUtils.isEmpty(wayPoints)) {
            try {
                JSONArray jsonArray = new JSONArray();
                for (RpcPoiBaseInfo endPoi : wayPoints) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("poi_id", endPoi.poi_id);
                    jsonObject.put("displayname", endPoi.displayname);
                    jsonObject.put("address", endPoi.address);
                    jsonObject.put("addressAll", endPoi.addressAll);
                    jsonObject.put("lat", endPoi.lat);
                    jsonObject.put("lng", endPoi.lng);
                    jsonObject.put("srctag", endPoi.srctag);
                    if (endPoi.city_id > 0) {
                        jsonObject.put("city_id", endPoi.city_id);
                    }
                    jsonObject.put("city_name", endPoi.city_name);
                    jsonArray.put(jsonObject);
                }

                return jsonArray.toString();

            } catch (JSONException e) {
                AppLogger.getInstance().log(TAG, "getWayPointsJsonString fail " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Builds the page-property JSON by hand for four page names; any other page, or no page info,
     * returns null and getAction then leaves pageProperty unset.
     */
    public final String buildPageProperty() {
        if (mSelfDrivingPageInfo != null) {
            String curPage = mSelfDrivingPageInfo.getCurPage();
            if ("main_page".equals(curPage)) {
                StringBuilder builder = new StringBuilder();
                builder.append("{");
                boolean hasContent = false;
                RpcPoiBaseInfo endPoi = mSelfDrivingPageInfo.getEndPoi();
                if (endPoi != null) {
                    // Commas are written only between entries present, tracked by hasContent, so
                    // the braces hold a valid object even when some parts are missing; "{}"
                    // results when none are.
                    builder.append("\"end_poi\"");
                    builder.append(":");
                    builder.append(poiToJson(endPoi));
                    hasContent = true;
                }
                String poiInfo = currentPoiInfoJson();
                if (!TextUtils.isEmpty(poiInfo)) {
                    if (hasContent) {
                        builder.append(",");
                    }
                    builder.append("\"cur_poi_info\"");
                    builder.append(":");
                    builder.append(poiInfo);
                }
                builder.append("}");
                return builder.toString();
            } else if ("poi_page".equals(curPage)) {
                StringBuilder builder = new StringBuilder();
                builder.append("{");
                boolean hasContent = false;
                RpcPoiBaseInfo endPoi = mSelfDrivingPageInfo.getEndPoi();
                if (endPoi != null) {
                    builder.append("\"end_poi\"");
                    builder.append(":");
                    builder.append(poiToJson(endPoi));
                    hasContent = true;
                }
                String poiInfo = currentPoiInfoJson();
                if (!TextUtils.isEmpty(poiInfo)) {
                    if (hasContent) {
                        builder.append(",");
                    }
                    builder.append("\"cur_poi_info\"");
                    builder.append(":");
                    builder.append(poiInfo);
                }
                builder.append("}");
                return builder.toString();
            } else if ("rec_page".equals(curPage)) {
                StringBuilder builder = new StringBuilder();
                builder.append("{");
                boolean hasContent = false;
                RpcPoiBaseInfo endPoi = mSelfDrivingPageInfo.getEndPoi();
                if (endPoi != null) {
                    builder.append("\"end_poi\"");
                    builder.append(":");
                    builder.append(poiToJson(endPoi));
                    hasContent = true;
                }
                String poiInfo = currentPoiInfoJson();
                if (!TextUtils.isEmpty(poiInfo)) {
                    if (hasContent) {
                        builder.append(",");
                    }
                    builder.append("\"cur_poi_info\"");
                    builder.append(":");
                    builder.append(poiInfo);
                }
                builder.append("}");
                return builder.toString();
            } else if ("navi_page".equals(curPage)) {
                StringBuilder builder = new StringBuilder();
                builder.append("{");
                boolean hasContent = false;
                RpcPoiBaseInfo endPoi = mSelfDrivingPageInfo.getEndPoi();
                if (endPoi != null) {
                    builder.append("\"end_poi\"");
                    builder.append(":");
                    builder.append(poiToJson(endPoi));
                    hasContent = true;
                }
                RpcPoiBaseInfo startPoi = mSelfDrivingPageInfo.getStartPoi();
                if (startPoi != null) {
                    if (hasContent) {
                        builder.append(",");
                    }
                    builder.append("\"start_poi\"");
                    builder.append(":");
                    builder.append(poiToJson(startPoi));
                    hasContent = true;
                }
                List<RpcPoiBaseInfo> wayPoints = mSelfDrivingPageInfo.getWayPoints();
                if (!CollectionUtils.isEmpty(wayPoints)) {
                    if (hasContent) {
                        builder.append(",");
                    }
                    builder.append("\"way_poi\"");
                    builder.append(":");
                    builder.append(wayPointsToJson(wayPoints));
                    hasContent = true;
                }
                String poiInfo = currentPoiInfoJson();
                if (!TextUtils.isEmpty(poiInfo)) {
                    if (hasContent) {
                        builder.append(",");
                    }
                    builder.append("\"cur_poi_info\"");
                    builder.append(":");
                    builder.append(poiInfo);
                    hasContent = true;
                }
                WakeScene telbeVo = VoiceManager.getInstance().getCurrentTelbeVo();
                if (telbeVo != null) {
                    String wakeJson = telbeVo.getJsonContent();
                    if (!TextUtils.isEmpty(wakeJson)) {
                        if (hasContent) {
                            builder.append(",");
                        }
                        // The wake-scene and tip strings are spliced in raw, so they must already
                        // be "key":value fragments without braces for the object to stay valid
                        // JSON.
                        builder.append(wakeJson);
                        hasContent = true;
                    }
                }
                VoicePresenterHolder holder = VoiceManager.getInstance().getVoicePresenterHolder();
                if (holder != null) {
                    String tip = holder.getTipText();
                    if (!TextUtils.isEmpty(tip)) {
                        if (hasContent) {
                            builder.append(",");
                        }
                        builder.append(tip);
                        hasContent = true;
                    }
                }
                builder.append("}");
                return builder.toString();
            }
        }
        return null;
    }

    /**
     * 组装请求通用参数
     */
    public final CommonParam buildCommonParam() {
        CommonParam commonParam = new CommonParam();

        // mSelfDrivingPageInfo, driverInfo, orderInfo and requestParams must all be set before
        // this is called; none is null-checked here.
        String currentPage = mSelfDrivingPageInfo.getCurPage();
        commonParam.curPage = currentPage;
        commonParam.driverId = TextUtils.isEmpty(driverInfo.getDriverId()) ? "" : driverInfo.getDriverId();
        commonParam.driverPhone = TextUtils.isEmpty(driverInfo.getDriverPhone()) ? "" : driverInfo.getDriverPhone();
        commonParam.driverId = TextUtils.isEmpty(driverInfo.getDriverId()) ? "" : driverInfo.getDriverId();
        commonParam.driverToken = TextUtils.isEmpty(driverInfo.getDriverToken()) ? "" : driverInfo.getDriverToken();

        //order页面的参数
        String orderId = orderInfo.getOrderId();
        // orderId stays unset on the param when the order has none, rather than being set to an
        // empty string.
        if (!TextUtils.isEmpty(orderId)) {
            commonParam.orderId = orderId;
        }
        DIDILocation location = DIDILocationManager.getInstance(context).getLocation();
        if (location != null) {
            commonParam.driverLocLat = location.getLatitude();
            commonParam.driverLocLng = location.getLongitude();
        }
        commonParam.productid = requestParams.productId;
        commonParam.accKey = requestParams.accKey;
        commonParam.requesterType = requestParams.requestType;
        return commonParam;
    }

    /**
     * 组装请求通用参数
     */
    public final CommonParam buildCommonParam(String currentPage) {
        CommonParam commonParam = new CommonParam();

        commonParam.curPage = currentPage;
        commonParam.driverId = TextUtils.isEmpty(driverInfo.getDriverId()) ? "" : driverInfo.getDriverId();
        commonParam.driverPhone = TextUtils.isEmpty(driverInfo.getDriverPhone()) ? "" : driverInfo.getDriverPhone();
        commonParam.driverId = TextUtils.isEmpty(driverInfo.getDriverId()) ? "" : driverInfo.getDriverId();
        commonParam.driverToken = TextUtils.isEmpty(driverInfo.getDriverToken()) ? "" : driverInfo.getDriverToken();

        //order页面的参数
        String orderId = orderInfo.getOrderId();
        if (!TextUtils.isEmpty(orderId)) {
            commonParam.orderId = orderId;
        }

        DIDILocation location = DIDILocationManager.getInstance(context).getLocation();
        if (location != null) {
            commonParam.driverLocLat = location.getLatitude();
            commonParam.driverLocLng = location.getLongitude();
        }
        commonParam.productid = requestParams.productId;
        commonParam.accKey = requestParams.accKey;
        commonParam.requesterType = requestParams.requestType;
        return commonParam;
    }

    public void fetchTextContent(final TextListener listener) {
        if (listener != null) {
            // A cached bubble text is served first; the network is used only when the cache is
            // empty, and the listener always gets exactly one callback, with null on failure or an
            // empty list.
            TextContent textContent = BubbleTextPool.getInstance().randomContent();
            if (textContent != null) {
                listener.onTextContent(textContent);
            } else {
                final CommonParam param = buildCommonParam();
                AssistantApi.getInstance(context).requestBubble(param, new ResultCallback<BubbleContent>() {
                    @Override
                    public void onSuccess(BubbleContent bubbleContent) {
                        bubbleContent.toString();


                        // The whole response is cached before one entry is picked at random for
                        // this call.
                        BubbleTextPool.getInstance().setContents(bubbleContent.texts);
                        List<TextContent> bubbles = bubbleContent.texts;
                        if (!CollectionUtils.isEmpty(bubbles)) {
                            Random random = new Random();
                            int index = random.nextInt(bubbles.size());
                            listener.onTextContent(bubbles.get(index));
                        } else {
                            listener.onTextContent(null);
                        }
                    }

                    @Override
                    public void onFail(IOException e) {
                        listener.onTextContent(null);
                    }
                });

            }
        }
    }

    public void getAction(final String rawText, String nlpResult) {
        // With no network the request is never sent; a local "exception_net_unavailable" result is
        // dispatched at once and the method returns without checking rawText.
        if (!isNetworkConnected(context)) {
            changeState(State.PROCESSINTENT);
            ActionResult result = new ActionResult();
            result.action = "exception_net_unavailable";
            result.actionSkipTts = "请检查网络设置";
            dispatchActionResult(result);
            AppLogger.getInstance().log(TAG, "getAction but network net connect");
            return;
        }

        // Empty rawText skips the network call and dispatches the generic "exception" result,
        // reported with reason 1; reason 2 is a request failure and reason 3 an empty server
        // action.
        if (!TextUtils.isEmpty(rawText)) {
            ActionParam actionParam = new ActionParam();
            actionParam.rawText = rawText;
            if (!TextUtils.isEmpty(nlpResult)) {
                actionParam.nlpRes = nlpResult;
            }

            actionParam.curPage = mSelfDrivingPageInfo.getCurPage();
            String pageProperty = buildPageProperty();

            if (!TextUtils.isEmpty(pageProperty)) {
                actionParam.pageProperty = pageProperty;
            }

            // Each driver field falls back to the logged-in user session when the DriverInfo value
            // is empty, unlike buildCommonParam, which falls back to an empty string.
            actionParam.driverId = TextUtils.isEmpty(driverInfo.getDriverId()) ? DriverSession.getInstance().getUid() : driverInfo.getDriverId();
            actionParam.driverPhone = TextUtils.isEmpty(driverInfo.getDriverPhone()) ? DriverSession.getInstance().getPhone() : driverInfo.getDriverPhone();
            actionParam.driverToken = TextUtils.isEmpty(driverInfo.getDriverToken()) ? DriverSession.getInstance().getTicket() : driverInfo.getDriverToken();

            DIDILocation location = DIDILocationManager.getInstance(context).getLocation();
            if (location != null) {
                actionParam.driverLocLat = location.getLatitude();
                actionParam.driverLocLng = location.getLongitude();
            }

            // requestParams must be set by start, init or setRequestParams before this point,
            // otherwise this dereference throws.
            actionParam.productid = requestParams.productId;
            actionParam.accKey = requestParams.accKey;
            actionParam.requesterType = requestParams.requestType;
            AssistantApi.getInstance(context)
                    .requestAction(actionParam, new ResultCallback<ActionResult>() {
                        @Override
                        public void onSuccess(ActionResult result) {
                            AppLogger.getInstance().log(TAG, "result =" + result + " mCurrentState=" + currentStateOf(NaviAssistManager.this));
                            // A response is acted on only while the state is still SENTTEXT; if
                            // the session was cancelled, paused or restarted while the request was
                            // in flight, the late reply is dropped so it cannot drive the UI out
                            // of order.
                            if (State.SENTTEXT != currentStateOf(NaviAssistManager.this)) {
                                AppLogger.getInstance().log(TAG, "ERROR,getAction Back but state error");
                                return;
                            }
                            // A null result or one with an empty action is treated like a server
                            // failure and replaced by a generic "exception" action, so the
                            // executor always receives an action name.
                            if (result != null && !TextUtils.isEmpty(result.action)) {
                                changeState(State.PROCESSINTENT);
                                dispatchResult(NaviAssistManager.this, result);

                            } else {//兜底
                                changeState(State.PROCESSINTENT);
                                ActionResult result2 = new ActionResult();
                                result2.action = "exception";
                                result2.actionSkipTts = "好像出问题了，请稍后再试";
                                dispatchResult(NaviAssistManager.this, result2);
                                AssistantReporter.reportExceptionReason(3, driverInfoOf(NaviAssistManager.this) != null ? driverInfoOf(NaviAssistManager.this).getDriverId() : "nologin");
                            }
                        }

                        @Override
                        public void onFail(IOException e) {
                            AppLogger.getInstance().log(TAG, "onFail = e" + e + " currentState=" + currentStateOf(NaviAssistManager.this));
                            // Failures are also accepted in PROCESSINTENT, unlike successes, so a
                            // failure that arrives after processing has begun still produces the
                            // fallback "exception" result; any other state drops it.
                            if (State.SENTTEXT != currentStateOf(NaviAssistManager.this) && State.PROCESSINTENT != currentStateOf(NaviAssistManager.this)) {
                                AppLogger.getInstance().log(TAG, "ERROR,getAction Back but state error");
                                return;
                            }
                            changeState(State.PROCESSINTENT);
                            ActionResult result2 = new ActionResult();
                            result2.action = "exception";
                            result2.actionSkipTts = "好像出问题了，请稍后再试";
                            dispatchResult(NaviAssistManager.this, result2);
                            AssistantReporter.reportExceptionReason(2, driverInfoOf(NaviAssistManager.this) != null ? driverInfoOf(NaviAssistManager.this).getDriverId() : "nologin");
                        }
                    });

        } else {
            changeState(State.PROCESSINTENT);
            ActionResult result2 = new ActionResult();
            result2.action = "exception";
            result2.actionSkipTts = "好像出问题了，请稍后再试";
            dispatchActionResult(result2);
            AssistantReporter.reportExceptionReason(1, driverInfo != null ? driverInfo.getDriverId() : "nologin");

        }
    }

    public void executeException(int errorCode, String s) {
        changeState(State.PROCESSINTENT);
        LocalErrorActionResult localErrorActionResult = new LocalErrorActionResult();
        localErrorActionResult.errorCode = errorCode;
        // Code 2001 maps to the network-unavailable action and is not reported; every other code
        // maps to the generic exception and is reported with the code as the reason.
        switch (errorCode) {
            case 2001:
                localErrorActionResult.action = "exception_net_unavailable";
                break;
            default:
                localErrorActionResult.action = "exception";
                AssistantReporter.reportExceptionReason(errorCode, driverInfo != null ? driverInfo.getDriverId() : "nologin");
                break;
        }
        localErrorActionResult.actionSkipTts = s;

        AppLogger.getInstance().log(TAG, "executeException result: " + localErrorActionResult.toString());
        dispatchActionResult(localErrorActionResult);
    }

    public NaviAssistManager setUserInfo(DriverInfo driverInfo, OrderInfo orderInfo) {
        this.driverInfo = driverInfo;
        this.orderInfo = orderInfo;
        return this;
    }

    public NaviAssistManager setSelfDrivingPageInfo(SelfDrivingPageInfo pageInfo) {
        mSelfDrivingPageInfo = pageInfo;
        return this;
    }

    public void setRequestParams(RequestParams requestParams) {
        this.requestParams = requestParams;
    }

    public void refreshRecorder() {
        if (recordController != null) {
            recordController.refresh();
        }
    }

    public final ActionExecutor getActionExecutor() {
        if (actionExecutorRef != null) {
            return actionExecutorRef.get();
        }
        AppLogger.getInstance().log(TAG, "mActionExecutorWeakRef is nulll");
        return null;
    }


    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            AppLogger.getInstance().log(TAG, "isNetWorkConnectedV2 but context is null");
            return false;
        }
        boolean result = false;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) ServiceUtils.getSystemService(context,
                        Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // The older active-network check is tried first; if it is not connected, the
            // capabilities of the active network decide.
            if (info != null && info.isConnected()) {
                return true;
            }
            Network n = connectivityManager.getActiveNetwork();

            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(n);
            if (nc != null) {
                // Any of the listed transports, or a validated capability, counts as connected
                // even if internet access has not been confirmed.
                result = nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                        || nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        || nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        }
        return result;
    }


    public static DriverInfo driverInfoOf(NaviAssistManager assistManager) {
        return assistManager.driverInfo;
    }

    public static State currentStateOf(NaviAssistManager assistManager) {
        return assistManager.state;
    }


    public static RecordController recordControllerOf(NaviAssistManager assistManager) {
        return assistManager.recordController;
    }


    public static void dispatchResult(NaviAssistManager assistManager, ActionResult result) {
        assistManager.dispatchActionResult(result);
    }


}
