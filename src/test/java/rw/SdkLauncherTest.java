package rw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import launcher.OneSdkLauncher;

/** Face and voice checks started through the OneSDK launcher run as the SDK's own businesses. */
@RunWith(RobolectricTestRunner.class)
public class SdkLauncherTest {
    @Test
    public void faceAndVoiceRunTheirBusinessWithTheirOwnCard() {
        OneSdkLauncher.init(RuntimeEnvironment.getApplication());
        List<Integer> codes = new ArrayList<>();
        OneSdkParam face = new OneSdkParam.Builder().bizType(BIZ_TYPE.TYPE_FACE).cardArray(new ArrayList<>(List.of("SFZ"))).build();
        OneSdkLauncher.start(face, r -> codes.add(r.code));
        assertEquals(List.of("DIFACE"), face.cardArray);
        assertTrue(tf.OneSdkManager.getBusiness() instanceof com.didi.security.diface.bioassay.FaceBusiness);
        shadowOf(Looper.getMainLooper()).idle();

        OneSdkParam voice = new OneSdkParam.Builder().bizType(BIZ_TYPE.TYPE_AUDIO).build();
        OneSdkLauncher.start(voice, r -> codes.add(r.code));
        assertEquals(List.of("DIAUDIO"), voice.cardArray);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(700001, 700001), codes);
    }
}
