package audio;

import android.content.Context;
import android.media.AudioManager;

import i6.AppSettingManager;

/** The media volume as the assistant's volume checks read it: the device settings plus where the volume stands. */
public class AudioHelper extends AppSettingManager {

    public AudioHelper(Context context) {
        super(context);
    }

    /** The lowest media volume, or -1 when it can't be read. */
    public int getMinVolume() {
        if (audioManager == null) {
            return VALUE_WRONG;
        }
        try {
            return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
        } catch (RuntimeException e) {
            return VALUE_WRONG;
        }
    }

    public boolean isAtMax() {
        return getCurrentVolume() == getMaxVolume();
    }

    public boolean isAtMin() {
        return getCurrentVolume() == getMinVolume();
    }

    /** Above the middle of the range. */
    public boolean isHigh() {
        return getCurrentVolume() * 2 > getMinVolume() + getMaxVolume();
    }

    /** At or below the middle of the range. */
    public boolean isLow() {
        return !isHigh();
    }

    /** Within one step of the lowest volume. */
    public boolean isAtMinRange() {
        return getCurrentVolume() - getMinVolume() <= 1;
    }

    /** Within one step of the highest volume. */
    public boolean isAtMaxRange() {
        return getMaxVolume() - getCurrentVolume() <= 1;
    }

    /** The volume is at the top and can only go down. */
    public boolean isMaxOnly() {
        return isAtMax() && getMaxVolume() > getMinVolume();
    }
}
