package amr;

import android.media.MediaCodec;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;

import androidx.annotation.RequiresApi;

import encoder.BaseEncoder;
import encoder.PcmPipeline;
import util.Logger;

/**
 * 创建Amr编码器
 */
public class AmrEncoderFactory {

    public static final String TAG = "AmrEncoderFactory -> ";

    public static final String DRIVER_AMR_ENCODER_CONTROL = "driver_amr_encoder_control_V3";

    public static abstract class Base extends BaseEncoder implements PcmPipeline.PcmConsumer, PcmPipeline.Encoder {
    }

    public Base create() {
        Logger.logParts(TAG, "create AmrEncoderWithDiAmrLibV2");
        return new AmrEncoder();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final MediaFormat createFormat() {
        // AMR narrowband at 8000 Hz mono, matching the 8 kHz PCM fed to the encoders.
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AMR_NB, 8000, 1);
        // 12200 bps is the top AMR-NB mode.
        format.setInteger(MediaFormat.KEY_BIT_RATE, 12200);
        return format;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final MediaCodec createSystemEncoder() {
        MediaFormat format = createFormat();
        // Returns null when no device encoder supports this format; the method then returns null.
        String codecName = new MediaCodecList(MediaCodecList.REGULAR_CODECS).findEncoderForFormat(format);
        if (codecName != null) {
            try {
                MediaCodec encoder = MediaCodec.createByCodecName(codecName);
                encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                return encoder;
            } catch (Exception e) {
                // Creation or configuration failure is logged and returns null, so callers must
                // check for it.
                Logger.logParts(TAG, "Failed to createSystemAmrEncoder. ", e.getLocalizedMessage());
                return null;
            }
        }
        return null;
    }
}
