package o30;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didichuxing.alphaonesdk.databean.carface.CarFaceResultBean;
import com.didichuxing.alphaonesdk.databean.carface.carfaceinner.ScreenResult;
import com.didichuxing.security.carface.CarFaceDetector.DetectFrame;

import org.junit.Test;

public class CarFaceHelperImplTest {
    private final CarFaceHelperImpl helper = new CarFaceHelperImpl(null);

    static CarFaceResultBean result(float screen, float plate) {
        CarFaceResultBean bean = new CarFaceResultBean();
        bean.screen_result = new ScreenResult();
        bean.screen_result.car_screen_score = screen;
        bean.detect_result = new CarFaceResultBean.DetectResult();
        bean.detect_result.platebox = new CarFaceResultBean.Box();
        bean.detect_result.platebox.score = plate;
        return bean;
    }

    static float[] scores(DetectFrame[] frames) {
        float[] out = new float[frames.length];
        for (int i = 0; i < frames.length; i++) {
            out[i] = frames[i] == null ? -9 : frames[i].detectResultBean.screen_result.car_screen_score;
        }
        return out;
    }

    /** The two frames with the highest screen score are kept, best first; a frame without a score is skipped. */
    @Test
    public void keepsTheTwoFramesWithTheHighestScreenScore() {
        byte[] image = new byte[1];
        DetectFrame[] kept = helper.selectBest(null, result(0.5f, 0), image);
        assertArrayEquals(new float[]{0.5f, -9}, scores(kept), 0);
        for (float score : new float[]{0.3f, 0.4f, 0.2f, 0.8f, 0.8f}) {
            kept = helper.selectBest(kept, result(score, 0), image);
        }
        assertArrayEquals(new float[]{0.8f, 0.5f}, scores(kept), 0);
        assertSame(kept, helper.selectBest(kept, result(-1, 0), image));
        assertSame(kept, helper.selectBest(kept, result(0.9f, 0), null));
        assertArrayEquals(new float[]{0.8f, 0.5f}, scores(kept), 0);
        assertNull(helper.selectBest(null, null, image));
    }

    /** A result is better only with a strictly higher plate-box score. */
    @Test
    public void prefersAHigherPlateBoxScore() {
        assertTrue(helper.isBetter(result(0, 0.6f), result(0, 0.7f)));
        assertFalse(helper.isBetter(result(0, 0.7f), result(0, 0.7f)));
        assertFalse(helper.isBetter(result(0, 0.7f), result(0, 0.6f)));
        assertFalse(helper.isBetter(result(0, 0.7f), null));
    }
}
