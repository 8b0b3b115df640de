package i6;

import android.text.TextUtils;

/** The wake-up line a voice panel shows: the prompt text, or nothing. */
public final class WakeupTextHelper {

    private WakeupTextHelper() {
    }

    public static CharSequence format(String wakeupText) {
        return TextUtils.isEmpty(wakeupText) ? "" : wakeupText.trim();
    }
}
