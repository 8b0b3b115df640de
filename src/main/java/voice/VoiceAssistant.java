package voice;

import android.content.Context;

import com.didi.map.sdk.assistant.state.State;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.List;
import java.util.Map;

import p5.NaviAssistManager;
import p5.RequestParams;
import provider.AssistantKey;
import provider.LocationProvider;
import provider.OrderInfoProvider;
import provider.UserInfoProvider;
import v5.DriverInfo;
import v5.SelfDrivingPageInfo;

/**
 * The voice assistant as VoiceManager drives it: hands the driver, order and page to the navigation side
 * (p5.NaviAssistManager) and passes each call on to it.
 */
public class VoiceAssistant {

    public final NaviAssistManager manager;
    public AssistantKey key;
    public SceneListener sceneListener;

    public VoiceAssistant(Context context) {
        manager = NaviAssistManager.getInstance(context);
    }

    public static VoiceAssistant with(Context context) {
        return new VoiceAssistant(context);
    }

    public VoiceAssistant setKey(AssistantKey key) {
        this.key = key;
        return this;
    }

    public VoiceAssistant setInfoProviders(final UserInfoProvider user, final OrderInfoProvider order) {
        // The provider has no name or phone: the requests fall back to the signed-in driver's phone.
        manager.setUserInfo(new DriverInfo() {
            @Override
            public String getDriverId() {
                return user.getDriverId();
            }

            @Override
            public String getDriverName() {
                return null;
            }

            @Override
            public String getDriverPhone() {
                return null;
            }

            @Override
            public String getDriverToken() {
                return user.getToken();
            }
        }, order::getOrderId);
        return this;
    }

    public VoiceAssistant setLocationProvider(final LocationProvider provider) {
        // VoiceManager keeps no destination, so the page has no end point.
        manager.setSelfDrivingPageInfo(new SelfDrivingPageInfo() {
            @Override
            public String getCurPage() {
                return provider.getCurrentPage();
            }

            @Override
            public RpcPoiBaseInfo getEndPoi() {
                return null;
            }

            @Override
            public RpcPoiBaseInfo getStartPoi() {
                return provider.getStartPoi();
            }

            @Override
            public List<RpcPoiBaseInfo> getWayPoints() {
                return provider.getWayPoints();
            }
        });
        return this;
    }

    public void setSceneListener(SceneListener sceneListener) {
        this.sceneListener = sceneListener;
    }

    public void init(RequestParams params, IUpdateVoiceViewCallback callback, boolean keepListen) {
        manager.init(params, callback, keepListen);
    }

    public State getState() {
        return manager.getState();
    }

    public void clickOpen() {
        manager.manualWakeUp();
    }

    public void open(boolean keepListen) {
        manager.manualWakeUp();
    }

    public void restart(Map params) {
        manager.restart();
    }

    public void stopListening() {
        manager.cancel();
    }

    public void stopSession() {
        manager.stop();
    }

    public void cancel() {
        manager.cancel();
    }

    public void pause() {
        manager.pause();
    }

    public void resume() {
        manager.restart();
    }

    public boolean isRecording() {
        return !manager.isNotRecording();
    }

    public void releaseRecorder(long delayTime) {
        manager.notifyMapReleaseRecorder(delayTime);
    }

    public void resumeRecorder() {
        manager.refreshRecorder();
    }

    public String getSpeakingTts() {
        return manager.randomGuideTip();
    }

    public void destroy() {
        manager.destroy();
    }
}
