package briralix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.didi.aoe.bankocr.model.pojo.DetectInfo;
import com.didi.aoe.model.ModelOption;
import com.didi.aoe.model.VisionImage;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.Map;

import interceptor.ModelInterceptor;
import spi.ServiceLoader;

/**
 * The bank-card model interceptor as the engine finds it (registered under "tag_bank_ocr"): it
 * needs both models and loads none here (the engine's runtime is a stand-in); a kept frame is
 * saved as a zip under the card images; boxes grow sideways inside the frame; the model's output
 * counts as detections only in whole boxes; the engine's settings switch the valid date and the
 * image flags.
 */
@RunWith(RobolectricTestRunner.class)
public class BriraLixInterceptorTest {

    public static ModelOption option(String dir, String name) {
        return new Gson().fromJson("{\"modelDir\":\"" + dir + "\",\"modelName\":\"" + name + "\",\"version\":\"1\"}", ModelOption.class);
    }

    @Test
    public void registeredUnderItsAliasAndNeedsBothModels() {
        ModelInterceptor<?, ?, ?, ?> interceptor = new ServiceLoader<>(ModelInterceptor.class, BriraLixInterceptor.TAG).get();
        assertTrue(interceptor instanceof BriraLixInterceptor);
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(interceptor.init(context, List.of(option("bank_ocr_detect", "detect.ifx"))));
        assertFalse(interceptor.init(context, List.of(option("bank_ocr_detect", "detect.ifx"),
                option("bank_ocr_recognition", "recognize.ifx"))));
    }

    @Test
    public void keptFrameIsSavedAsAZipOfTheCardImages() {
        Context context = RuntimeEnvironment.getApplication();
        int w = 4, h = 2;
        Uri uri = new BriraLixInterceptor().saveImage(context, new VisionImage(new byte[w * h * 3 / 2], w, h, 0));
        File zip = new File(uri.getPath());
        assertTrue(zip.isFile());
        assertEquals(new File(context.getFilesDir(), "bank_ocr_china_images"), zip.getParentFile());
        assertTrue(zip.getName().endsWith(".zip"));
        assertEquals(1, zip.getParentFile().list().length);
    }

    @Test
    public void boxesGrowSidewaysInsideTheFrame() {
        BriraLixInterceptor interceptor = new BriraLixInterceptor();
        DetectInfo box = interceptor.expandBox(new DetectInfo(2, 0.9f, 10, 20, 110, 40), 1.02f, 200, 100);
        assertEquals(8f, box.getXmin(), 0f);
        assertEquals(112f, box.getXmax(), 0f);
        assertEquals(20f, box.getYmin(), 0f);
        DetectInfo edge = interceptor.expandBox(new DetectInfo(2, 0.9f, 1, 0, 99, 40), 1.1f, 100, 100);
        assertEquals(0f, edge.getXmin(), 0f);
        assertEquals(100f, edge.getXmax(), 0f);
        DetectInfo shrink = interceptor.expandBox(new DetectInfo(2, 0.9f, 10, 0, 50, 40), 0.5f, 100, 100);
        assertEquals(10f, shrink.getXmin(), 0f);
        assertEquals(50f, shrink.getXmax(), 0f);

        assertFalse(interceptor.hasDetections(null));
        assertFalse(interceptor.hasDetections(new float[7]));
        assertTrue(interceptor.hasDetections(new float[12]));
    }

    @Test
    public void settingsSwitchTheValidDateAndTheImageFlags() {
        Validator validator = new BriraLixInterceptor().validator;
        assertTrue(validator.isValidDateEnabled());
        assertTrue(validator.checkFlags(BriraLixConstants.FLAG_CARD_OK | BriraLixConstants.FLAG_CARD_NUM_OK | BriraLixConstants.FLAG_CARD_NUM_RECOGNIZE_OK));
        assertFalse(validator.checkFlags(BriraLixConstants.FLAG_CARD_OK));

        validator.setConfig(Map.of(Validator.KEY_VALID_DATE, "0", Validator.KEY_SAVE_FLAGS, BriraLixConstants.FLAG_CARD_OK));
        assertFalse(validator.isValidDateEnabled());
        assertTrue(validator.checkFlags(BriraLixConstants.FLAG_CARD_OK));
        assertEquals("0", validator.getConfig().get(Validator.KEY_VALID_DATE));
    }
}
