package ag;

import com.didi.safety.onesdk.BIZ_TYPE;

import java.io.File;

import v30.AudioResources;

/** Where a guide's voice prompt is: a bundled clip, or a file downloaded for the business. */
public final class VoiceResources {
    private VoiceResources() {
    }

    /** The bundled clip's resource id, or -1 when the prompt is not bundled. */
    public static int getVoiceResId(BIZ_TYPE bizType, String name) {
        return AudioResources.getResId(name);
    }

    /** The prompt's file among the business's downloaded voices; the caller checks it exists. */
    public static String getVoiceFilePath(BIZ_TYPE bizType, String name) {
        if (name == null || bizType == null) {
            return null;
        }
        File dir = new File(com.peltelin.driver.app.HHDriverApplication.getInstance().getFilesDir(),
                "onesdk_voice/" + bizType.name().toLowerCase());
        return new File(dir, name).getPath();
    }
}
