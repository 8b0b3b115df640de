package com.didi.map.sdk.assistant.orange;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.map.sdk.assistant.R;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.orange.sug.FloatOrangeView;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import p5.PermissionChecker;
import access.PermissionManager;
import p5.RequestParams;
import resource.IconLoader;
import resource.ResourceProvider;
import action.ActionHelper;
import audio.AudioHelper;
import i6.AudioFocusUtil;
import account.AccountEvent;
import config.AppConfig;
import logging.Logger;
import com.didi.map.setting.sdk.MapSettings;

/**
 * OrangePresenter的基类，一方面提供base实现，另一方面提供公共服务
 */
public abstract class BaseOrangePresenter implements IOrangePresenter {
    public static final String CLIENT_NAME_CRUISE = "TaxiDidiClient";
    public static final String CLIENT_NAME_DRIVER = "DriverClient";
    public static final String CLIENT_NAME_DIDI_CLIENT = "DidiClient";
    public static final String CLIENT_NAME_DOLPHIN = "DolphinClient";
    public static final String CLIENT_NAME_OLDMAN_CLIENT = "OldManClient";

    public Context context;
    public String pageName;
    public OrangeCallback callback;
    public Handler handler;
    public ActionHelper actionHelper;
    public PermissionChecker permissionChecker;
    public WeakReference<Fragment> fragmentRef;

    public int status = -1;
    public StatusListener statusListener;

    public boolean initialized = false;
    public boolean paused = false;
    public boolean hidden = false;

    public RpcPoiBaseInfo startPoi;
    public RpcPoiBaseInfo endPoi;


    public ResourceProvider resourceProvider;

    public IconLoader iconLoader;

    public ViewGroup container;

    public BaseOrangePresenter(Context context, String pageName) {
        this(context, pageName, null);
    }

    public BaseOrangePresenter(Context context, String pageName,
                               @Nullable Fragment fragment) {
        // The handler is bound to the main looper, so posted work runs on the UI thread whatever
        // thread builds the presenter. onDestroy clears it.
        handler = new Handler(Looper.getMainLooper());
        log("*****init start**** fragment=" + fragment);
        this.context = context;
        this.pageName = pageName;


        // The fragment is held weakly so the presenter does not keep it alive. getFragment may
        // therefore return null after it is collected.
        if (fragment != null) {
            fragmentRef = new WeakReference<>(fragment);
        }

        log("*****init end****");
    }


    public abstract String getLogTag();

    /**
     * 由各个子类标记
     */
    public abstract String getPageTag();


    public abstract void loadResources();

    public abstract void onEnable();

    public abstract void onDisable() ;

    public abstract void onAccountChanged();

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    @CallSuper
    public void onCreate(Params params) {
        log("onCreate params=" + params);

        // With null params nothing is set up, the setting receiver and EventBus are not
        // registered, and callback, actionHelper and permissionChecker stay null.
        if (params == null) {
            log("ERROR! YOU MUST INPUT PARAMS WHEN ONCREATE!");
            return;
        }

        permissionChecker = new PermissionChecker(context);
        actionHelper = new ActionHelper();
        callback = params.getCallback();
        resourceProvider = params.getResourceProvider();
        container = params.getContainer();
        PresenterRegistry.putPresenter(pageName, this);

        // isAssistantAllowed is checked before loadResources. Status 400 is then set, and
        // canResumeAssistant refuses to resume while in it.
        if (!isAssistantAllowed(context)) {
            setStatus(400);
        } else {
            loadResources();

            // Either way onPermissionChecked runs at once, and by default it sends the request
            // whether access is granted or not.
            if (PermissionManager.getInstance(context).hasAccess(context)) {
                onPermissionChecked(true);
            } else {
                onPermissionChecked(false);
                // Access is requested only after the voice is ready, and only if the presenter is
                // initialized by then. This class never sets initialized, so the request is
                // skipped unless a subclass sets it.
                VoiceManager.getInstance().downloadRes(context, new Runnable() {
                    @Override
                    public void run() {
                        if (!initialized) {
                            log("download ok but isInit is false");
                            return;
                        }

                        PermissionManager.getInstance(context).requestAccess();
                    }
                });

            }
        }

        // This receiver is registered on every onCreate that gets params, and onDestroy
        // unregisters it. Calling onCreate twice without onDestroy registers it twice.
        LocalBroadcastManager.getInstance(context).registerReceiver(settingReceiver,
                new IntentFilter("android.intent.action.SettingDirectionReceiver"));


        // The check avoids registering twice, since EventBus rejects a second registration of the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @CallSuper
    public void onPermissionChecked(boolean allow) {
        sendRequest();
    }


    @Override
    @CallSuper
    public void onResume() {
        log("onResume");

    }

    @Override
    @CallSuper
    public void onPause() {
        log("onPause");

    }


    @Override
    @CallSuper
    public void onShow() {
        log("onShow");

    }

    @Override
    @CallSuper
    public void onHide() {
        log("onHide");

    }


    /**
     * Any non-null AccountEvent triggers onAccountChanged; its content is not read.
     */
    @Subscribe
    public void onAssistantAccountEvent(AccountEvent event) {
        if (event != null) {
            onAccountChanged();
        }
    }


    @Override
    @CallSuper
    public void onDestroy() {
        log("onDestroy");
        // A null token removes every pending callback and message, so nothing posted runs after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        PresenterRegistry.removePresenter(pageName, this);

        // onDestroy unregisters even if onCreate returned early on null params and never
        // registered the receiver.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(settingReceiver);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public BroadcastReceiver settingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (context == null || intent == null) {
                log("can not receive mapsetting");
                return;
            }

            String action = intent.getAction();
            // The action string is matched again here, because onReceive may be reached with
            // another action.
            if (!TextUtils.equals("android.intent.action.SettingDirectionReceiver", action)) {
                return;
            }

            String navTag = intent.getStringExtra("setting_nav_tag");
            if (TextUtils.isEmpty(navTag)) {
                return;
            }

            // Only the "voice_assist" tag toggles the assistant. Its state is read fresh from
            // isAssistantAllowed, using the presenter's context, not the broadcast's.
            if ("voice_assist".equals(navTag)) {
                boolean isAllowVoiceAssist = isAssistantAllowed(BaseOrangePresenter.this.context);
                log("setting config changed isAllowVoiceAssist=" + isAllowVoiceAssist);
                if (isAllowVoiceAssist) {
                    onEnable();
                } else {
                    onDisable();
                }
            }
        }
    };


    /**
     * 发送解析请求
     */
    public void sendRequest() {
        RequestParams params = new RequestParams();
        // An empty value from getProductId or getAccKey falls back to the current user's value
        // from AppConfig. getProductId is called twice, so an override should return the same
        // value each time.
        params.requestType = "2";
        params.productId = TextUtils.isEmpty(getProductId()) ?
                "" + AppConfig.getInstance().getUser().getProductId() :
                getProductId();
        params.accKey = TextUtils.isEmpty(getAccKey()) ?
                AppConfig.getInstance().getUser().getAccKey() :
                getAccKey();

        PermissionManager.getInstance(context).sendRequest(params);
    }

    /**
     * 需要权限的页面，在获得权限后子类重载此方法并返回productid即可，基类返回空串，此时使用当前的产品线
     */
    public String getProductId() {
        return "";
    }

    /**
     * 需要权限的页面，在获得权限后子类重载此方法并返回acckey即可，基类返回空串，此时使用当前的acckey
     */
    public String getAccKey() {
        return "";
    }

    /**
     * 悬浮视图在内容区中的对齐方式
     */
    public int getGravity() {
        return Gravity.TOP;
    }


    @Override
    @CallSuper
    public void setStatusListener(StatusListener listener) {
        // The listener attaches itself to this presenter. This method does not store it in
        // statusListener, so setStatus only reaches it if the field is set elsewhere.
        if (listener != null) {
            listener.attachPresenter(this);
        }
    }


    /**
     * The status is stored before the listeners are told, so a listener that calls getStatus sees
     * the new value.
     */
    public void setStatus(int status) {
        log("setStatus status=" + status);
        this.status = status;

        if (statusListener != null) {
            statusListener.setStatus(status);
        }

        if (callback != null) {
            callback.onStatusChanged(status);
        }

    }


    @Override
    public int getStatus() {
        return status;
    }


    @Nullable
    public Fragment getFragment() {
        if (fragmentRef != null) {
            return (Fragment) fragmentRef.get();
        }

        return null;
    }


    @Override
    public void dismissVoiceView() {
        VoiceManager.getInstance().removeVoiceView(2);
    }


    public boolean canResumeAssistant() {
        log("canResumeAssistant");
        // Statuses 400, 200, 300 and 500 block resuming. All other values do, including the
        // initial -1.
        switch (this.status) {
            case 400:
            case 200:
            case 300:
            case 500:
                logWarning("can not resume assistant for current state is " + status);
                return false;
            default:
                return true;
        }
    }

    /*************************************** 以下是公用方法 *******************************************/


    public FloatOrangeView createFloatView(Bundle bundle) {
        FloatOrangeView view = new FloatOrangeView(context, bundle);
        return view;
    }


    @Override
    public boolean attachKeyboardView(Bundle bundle) {
        // The view is added to the activity's content frame, so a non-activity context cannot host
        // it.
        if (!(context instanceof Activity)) {
            log("attachKeyboardView for mContext is not activity ");
            return false;
        }

        Activity activity = (Activity) context;

        if (activity.isFinishing() || activity.isDestroyed()) {
            log("attachKeyboardView for mContext is activity is finished");
            return false;
        }

        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        if (rootView == null) {
            log("attachKeyboardView for rootView is null");
            return false;
        }

        ViewGroup contentView = (ViewGroup) rootView.findViewById(android.R.id.content);
        log("attachKeyboardView for contentView  is null");
        if (contentView == null) {
            return false;
        }

        View v = contentView.findViewById(R.id.ddvoice_orange_icon_on_keyboard_id);
        // Any previous icon view with this id is removed first, so repeated calls keep at most
        // one.
        if (v != null) {
            log("attachKeyboardView has already attach");
            contentView.removeView(v);
        }

        FloatOrangeView floatView = createFloatView(bundle);
        // The view is added invisible with full width and wrapped height. Its position in the
        // content frame comes from getGravity.
        floatView.setVisibility(View.INVISIBLE);
        floatView.setId(R.id.ddvoice_orange_icon_on_keyboard_id);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = getGravity();
        contentView.addView(floatView, lp);

        // Only presenters that implement FloatViewAware get the float view as their status
        // listener.
        if (this instanceof FloatViewAware) {
            setStatusListener(floatView);
        }

        return true;
    }

    public boolean isAssistantAllowed(Context context) {
        return true;
    }

    public boolean isSettingEnabled() {
        return !MapSettings.isAssistantClosed();
    }


    /*************************************** 检测方法 *******************************************/


    public void checkMuteStatus(ActionExecResult resultAction) {
        AudioHelper helper = new AudioHelper(context);
        int currentVolume = helper.getCurrentVolume();
        // A current volume of -1 means the volume could not be read, and is reported as status 2.
        if (currentVolume == -1) {
            resultAction.exeStatus = 2;
            return;
        }

        // A current volume of 255 is reported as 1 before isHigh is checked.
        if (currentVolume == 255) {
            resultAction.exeStatus = 1;
            return;
        }

        if (helper.isHigh()) {
            resultAction.exeStatus = 0;
            return;
        }

        resultAction.exeStatus = 2;
    }


    public void checkVolumeDown(ActionExecResult resultAction) {
        AudioHelper helper = new AudioHelper(context);
        int minVolume = helper.getMinVolume();
        if (minVolume == -1) {
            resultAction.exeStatus = 2;
            return;
        }

        // When the minimum volume is 0, status 1 is returned and volumeDown is not attempted.
        if (minVolume == 0) {
            resultAction.exeStatus = 1;
            return;
        }

        // volumeDown changes the device volume; its boolean result decides between 0 and 2.
        if (helper.volumeDown()) {
            resultAction.exeStatus = 0;
            return;
        }

        resultAction.exeStatus = 2;
    }


    public void checkMinVolume(ActionExecResult resultAction) {
        AudioHelper helper = new AudioHelper(context);
        int currentVolume = helper.getCurrentVolume();
        if (currentVolume == -1) {
            resultAction.exeStatus = 2;
            return;
        }

        if (currentVolume == 0) {
            resultAction.exeStatus = 1;
            return;
        }

        if (helper.isLow()) {
            resultAction.exeStatus = 0;
            return;
        }

        resultAction.exeStatus = 2;
    }


    public void checkAtMaxVolume(ActionExecResult resultAction) {
        AudioHelper helper = new AudioHelper(context);
        int currentVolume = helper.getCurrentVolume();
        // 未知
        if (currentVolume == -1) {
            resultAction.exeStatus = 2;
            return;
        }

        if (currentVolume == 255) {
            resultAction.exeStatus = 1;
            return;
        }

        if (helper.isAtMax()) {
            resultAction.exeStatus = 0;
            return;
        }

        resultAction.exeStatus = 2;
    }

    public void checkVolumeRange(ActionExecResult resultAction) {
        AudioHelper helper = new AudioHelper(context);
        int minVolume = helper.getMinVolume();
        int maxVolume = helper.getMaxVolume();
        // 未知
        if (minVolume == -1 || maxVolume == -1) {
            resultAction.exeStatus = 2;
            return;
        }

        // When min and max are equal the range is empty, which is reported as 1.
        if (minVolume == maxVolume) {
            resultAction.exeStatus = 1;
            return;
        }

        if (helper.isAtMinRange()) {
            resultAction.exeStatus = 0;
            return;
        }

        resultAction.exeStatus = 2;
    }

    public void checkVolumeUpRange(ActionExecResult resultAction) {
        AudioHelper helper = new AudioHelper(context);
        int currentVolume = helper.getCurrentVolume();
        if (currentVolume == -1) {
            resultAction.exeStatus = 2;
            return;
        }

        if (currentVolume == 0) {
            resultAction.exeStatus = 1;
            return;
        }

        if (helper.isAtMaxRange()) {
            resultAction.exeStatus = 0;
            return;
        }

        resultAction.exeStatus = 2;
    }

    public void checkVolumeUpStatus(ActionExecResult resultAction) {
        AudioHelper helper = new AudioHelper(context);
        int minVolume = helper.getMinVolume();
        int maxVolume = helper.getMaxVolume();
        if (minVolume == -1 || maxVolume == -1) {
            resultAction.exeStatus = 2;
            return;
        }

        if (minVolume == maxVolume) {
            resultAction.exeStatus = 1;
            return;
        }

        if (helper.isAtMin()) {
            resultAction.exeStatus = 0;
            return;
        }

        resultAction.exeStatus = 2;
    }

    public void checkAssistantStatus(ActionExecResult resultAction) {
        AudioHelper helper = new AudioHelper(context);
        int minVolume = helper.getMinVolume();
        // 未知
        if (minVolume == -1) {
            resultAction.exeStatus = 2;
            return;
        }

        if (minVolume == 0) {
            resultAction.exeStatus = 1;
            return;
        }

        if (helper.isMaxOnly()) {
            resultAction.exeStatus = 0;
            return;
        }

        resultAction.exeStatus = 2;
    }

    /*************************************** log方法 *******************************************/

    public void log(String msg) {
        // Every log line adds the presenter state so the lifecycle can be traced. The state flags
        // are read, not changed.
        Logger.getInstance().log(getLogTag(), msg
                + " isInit=" + initialized
                + " isHide=" + hidden
                + " isPaused=" + paused
                + "mCurrentPageName=" + pageName
                + " mCurrentState" + status
                + " this is " + this);
    }

    public void logWarning(String msg) {
        Logger.getInstance().log(getLogTag(), msg);
    }


    public Latlng getLocation() {
        if (callback != null) {
            return callback.getLocation();
        }

        return null;
    }

    /**
     * 上报动作执行的结果
     */
    public void reportActionResult(ActionResult result) {
        String tts = result.actionSkipTts;
        // A default failure message is filled in only when both the skip and fail messages are
        // empty. The skip message is passed on as tts, and may be empty.
        if (TextUtils.isEmpty(tts) && TextUtils.isEmpty(result.actionFailTts)) {
            result.actionFailTts = "抱歉，执行失败，请重试";
        }

        // callback is not null-checked here, so this must not be called before onCreate has set
        // it.
        callback.onResult(result,
                VoiceManager.getInstance().mCurSessionId,
                3,
                tts);
    }

    /**
     * 优先级
     */
    public int getPriority() {
        return 1;
    }


    public void onPermissionsResult(int requestCode, String[] permissions, int[] result) {
        switch (requestCode) {
            case 1004: {
                // The permission result is checked only for its first entry. A callback is made
                // only when record-audio was denied.
                if (callback != null && requestCode == 1004
                        && permissions.length > 0 && Manifest.permission.RECORD_AUDIO.equalsIgnoreCase(permissions[0])
                        && result[0] != PackageManager.PERMISSION_GRANTED) {
                    callback.onPermissionDenied();
                }
                break;
            }
        }
    }

    public void requestAudioFocus() {
        if (context != null) {
            // The focus request goes through the shared AudioFocusManager instance for this
            // context.
            AudioFocusUtil.getInstance(context).requestFocus(4, 1);
        }
    }
}
