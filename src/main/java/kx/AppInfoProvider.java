package kx;

import android.content.Context;

import com.peltelin.driver.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import mx.SynthesizerSettings;

/** What the TTS statistics tell of the app: the device id and the synthesizer's language and speaker. */
public final class AppInfoProvider {

    private AppInfoProvider() {
    }

    /** {"language": the app's language, "speaker": the synced speaker type, when one is set}. */
    public static String getConfigJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("language", Locale.getDefault().getLanguage());
            json.putOpt("speaker", SynthesizerSettings.getInstance().speakerType);
        } catch (JSONException e) {
            // both values are plain strings
        }
        return json.toString();
    }

    public static String getUuid(Context context) {
        return DeviceUtil.getUUID(context);
    }
}
