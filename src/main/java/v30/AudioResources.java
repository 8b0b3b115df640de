package v30;

import com.didichuxing.security.model.diface.R;

import java.util.HashMap;
import java.util.Map;

public class AudioResources {

    public static final Map<String, Integer> RES_MAP = new HashMap<>();
    static {
        RES_MAP.put("onesdk_face_meglive_eye_blink.mp3", R.raw.onesdk_face_meglive_eye_blink);
        RES_MAP.put("onesdk_face_meglive_failed.mp3", R.raw.onesdk_face_meglive_failed);
        RES_MAP.put("onesdk_face_meglive_mouth_open.mp3", R.raw.onesdk_face_meglive_mouth_open);
        RES_MAP.put("onesdk_face_meglive_pitch_down.mp3", R.raw.onesdk_face_meglive_pitch_down);
        RES_MAP.put("onesdk_face_meglive_success.mp3", R.raw.onesdk_face_meglive_success);
        RES_MAP.put("onesdk_face_meglive_well_done.mp3", R.raw.onesdk_face_meglive_well_done);
        RES_MAP.put("onesdk_face_meglive_yaw.mp3", R.raw.onesdk_face_meglive_yaw);
        RES_MAP.put("onesdk_audio_read_aloud.mp3",R.raw.onesdk_audio_read_aloud);
        RES_MAP.put("onesdk_audio_face_tip.mp3",R.raw.onesdk_audio_face_tip);
        RES_MAP.put("onesdk_audio_face_tip_long.mp3",R.raw.onesdk_audio_face_tip_long);
    }

    /**
     * Always true; every listed clip is bundled as a raw resource.
     */
    public static boolean isSupported() {
        return true;
    }

    /**
     * Returns -1 for any name not in the map, including null, so callers must check before using
     * the result as a resource id.
     */
    public static int getResId(String audioName) {
        Integer resId = RES_MAP.get(audioName);
        if (resId == null) {
            return -1;
        }
        return resId;
    }
}
