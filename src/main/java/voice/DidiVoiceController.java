package voice;

import android.content.Context;
import android.content.Intent;

import com.didi.map.sdk.assistant.recordsource.RecordSourceManager;
import com.xiaoju.didispeech.client.DriverSpeechListener;
import com.xiaoju.didispeech.client.DriverSpeechServer;
import com.xiaoju.didispeech.factory.AssistantClient;

import account.AccountManager;
import config.VoiceConfig;
import logging.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Speech engine controller. Every operation does nothing if client creation failed, because the
 * constructor swallows the exception and leaves assistantClient null.
 */
public class DidiVoiceController extends EmptyVoiceController
{
    public static final String TAG = "DidiVoiceAssistant";

    public AssistantClient assistantClient;
    public DriverSpeechListener speechListener;

    public DidiVoiceController(Context context, final VoiceCallback voiceCallback)
    {
        try
        {
            // Application context is used so the shared server does not hold the caller's context.
            assistantClient = DriverSpeechServer.getInstance(context.getApplicationContext()).createClient("mapClient");
            speechListener = new DriverSpeechListener()
            {
                @Override
                public void onEventStatusChange(int eventType, Object data)
                {
                    // A null callback is allowed, and then all engine events are dropped.
                    if (voiceCallback != null)
                    {
                        switch (eventType)
                        {
                            case 1001:
                                Logger.getInstance().log(TAG, "Asr_Status_Ready: 1001");
                                voiceCallback.onReady();
                                break;
                            case 1003:
                                // Assumes the volume event carries a Float; any other type throws
                                // ClassCastException inside the listener.
                                float volume = (Float) data;
                                voiceCallback.onVolume(volume);
                                break;
                            case 2002:
                                voiceCallback.onWakeUp();
                                break;
                            case 1006:
                                voiceCallback.onAsrStart(data);
                                break;
                            case 1005:
                                Logger.getInstance().log(TAG, "Asr_Status_Record_End: 1005");
                                voiceCallback.onRecordEnd();
                                break;
                            case 1007:
                                Logger.getInstance().log(TAG, "Asr_Status_Results: 1007");
                                voiceCallback.onAsrResult(data);
                                break;
                            // Event codes other than these six are ignored, so onPartialResult is
                            // never called from here.
                            default:
                                break;
                        }
                    }
                }

                @Override
                public void onError(int errorType, Object errorInfo)
                {
                    if (voiceCallback != null)
                    {
                        // Only the error type is forwarded; errorInfo is dropped.
                        voiceCallback.onError(errorType);
                    }
                }

                @Override
                public Intent configCallBack()
                {
                    // The engine reads its configuration from this Intent; the flag picks the pid
                    // extra.
                    Intent intent = new Intent();
                    if (VoiceConfig.useAlternatePid())
                    {
                        intent.putExtra("pid", 27001);
                    }
                    else
                    {
                        intent.putExtra("pid", 27000);
                    }
                    // The empty object serializes to "{}", so app_param is always an empty JSON
                    // object.
                    JSONObject obj = new JSONObject();

                    intent.putExtra("app_param", obj.toString());
                    return intent;
                }
            };
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void start(Map params)
    {
        if (assistantClient != null)
        {
            // A null map is replaced so user info and the mic flag can still be added. The
            // caller's map, when given, is changed in place.
            if (params == null)
            {
                params = new HashMap <>();
            }
            addUserInfo(params);
            boolean record = RecordSourceManager.isOuterRecording();
            Logger.getInstance().log(TAG, "startVA outerrecording=" + record);
            if (record)
            {
                // When another component is recording, the engine is told not to open the
                // microphone, presumably to avoid a second capture of the same source.
                params.put("useMic", false);
            }
            // start goes through assistantClient.start, while wakeUp goes through startAsr with
            // the same parameters.
            assistantClient.start(speechListener, params);
        }
    }

    @Override
    public void cancel()
    {
        if (assistantClient != null)
        {
            Logger.getInstance().log(TAG, "cancelVA");
            assistantClient.cancel();
        }
    }

    @Override
    public void release()
    {
        if (assistantClient != null)
        {
            Logger.getInstance().log(TAG, "unInitVA");
            assistantClient.release();
        }
    }

    @Override
    public void stop()
    {
        if (assistantClient != null)
        {
            Logger.getInstance().log(TAG, "stopVA");
            assistantClient.stop();
        }
    }

    /**
     * 在Map中加入用户信息
     */
    public final void addUserInfo(Map map)
    {
        if (map == null)
        {
            return;
        }
        // Assumes getUserInfo() returns non-null; these values overwrite any uid or urbo the
        // caller supplied.
        map.put("uid", AccountManager.getInstance().getUserInfo().getUserId());
        map.put("urbo", AccountManager.getInstance().getUserInfo().getCityId());
    }

    @Override
    public void wakeUp(Map params)
    {
        if (assistantClient != null)
        {
            if (params == null)
            {
                params = new HashMap <>();
            }
            addUserInfo(params);
            boolean record = RecordSourceManager.isOuterRecording();
            if (record)
            {
                params.put("useMic", false);
            }
            // Unlike start, this logs after the mic flag has been set; only the log order differs.
            Logger.getInstance().log(TAG, "wakeUpVA outerrecording=" + record);
            assistantClient.startAsr(speechListener, params);
        }
    }
}
