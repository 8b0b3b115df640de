package o30;

import android.graphics.Bitmap;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.carface.CarFaceResultBean;
import com.didichuxing.alphaonesdk.databean.carface.carfaceinner.ScreenResult;

public class CarFaceHelperImpl extends CarFaceHelper {
    public CarFaceHelperImpl(com.didichuxing.security.carface.CarFaceDetector detector) {
        super(detector);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    /**
     * Treats a higher plate box score as better; ties keep the earlier result.
     */
    @Override
    public boolean isBetter(CarFaceResultBean lastBestResult, CarFaceResultBean thisResult) {
        if(thisResult == null){
            return false;
        }
        // lastBestResult and both detect_result chains must be non-null, or this throws.
        return lastBestResult.detect_result.platebox.score  < thisResult.detect_result.platebox.score;
    }

    @Override
    public Bitmap processBitmap(Bitmap lastBestImg, DetectResultBean dataResultBean) {
        return lastBestImg;
    }

    @Override
    public int countFaces(DetectResultBean result, int plateWidth, int plateHeight) {
        return super.countFaces(result, plateWidth, plateHeight);
    }

    @Override
    public boolean verify(boolean result, DetectResultBean lastDetectResult, byte[] imageSrc) {
        return super.verify(result, lastDetectResult, imageSrc);
    }

    /**
     * Keeps the two frames with the highest screen score, best first.
     */
    @Override
    public com.didichuxing.security.carface.CarFaceDetector.DetectFrame[] selectBest(com.didichuxing.security.carface.CarFaceDetector.DetectFrame[] src, CarFaceResultBean carFaceResultBean, byte[] imageSrc) {
        if (imageSrc == null || carFaceResultBean == null) {
            return src;
        }
        ScreenResult screenResult = carFaceResultBean.screen_result;
        if (screenResult == null || screenResult.car_screen_score < 0) {
            return src;
        }
        // Any array that is not exactly two slots is dropped and replaced, so earlier frames in it
        // are lost.
        if(src == null || src.length != 2){
            src = new com.didichuxing.security.carface.CarFaceDetector.DetectFrame[2];
        }
        com.didichuxing.security.carface.CarFaceDetector.DetectFrame firstScore = src[0];
        // An empty first slot means nothing is kept yet; the second slot is cleared so it never
        // outranks the first.
        if (firstScore == null) {
            src[0] = new com.didichuxing.security.carface.CarFaceDetector.DetectFrame(carFaceResultBean, imageSrc);
            src[1] = null;
        }else{
            float thisSreenScore = screenResult.car_screen_score;
            float firstSreenScore = firstScore.detectResultBean.screen_result.car_screen_score;
            // A new top score moves the old first frame to second, dropping the old second. For
            // example, with 0.5 and 0.3 kept, a new 0.8 leaves 0.8 and 0.5.
            if(thisSreenScore > firstSreenScore) {
                src[1] = firstScore;
                src[0] =  new com.didichuxing.security.carface.CarFaceDetector.DetectFrame(carFaceResultBean, imageSrc);
            } else if(thisSreenScore < firstSreenScore){
                com.didichuxing.security.carface.CarFaceDetector.DetectFrame secondScore =  src[1];
                // Kept frames must hold a screen_result, or reading their score throws.
                if(secondScore == null || thisSreenScore > secondScore.detectResultBean.screen_result.car_screen_score){
                    src[1] = new com.didichuxing.security.carface.CarFaceDetector.DetectFrame(carFaceResultBean, imageSrc);
                }
            }
        }
        return src;
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public boolean checkQuality(DetectResultBean dataDetectResultBean, int yuvImgWidth, int yuvImgHeight, boolean platePathNeedDecode) {
        return super.checkQuality(dataDetectResultBean, yuvImgWidth, yuvImgHeight, platePathNeedDecode);
    }

    @Override
    public String describe(DetectResultBean dataDetectResultBean, int yuvImgWidth, int yuvImgHeight) {
        return super.describe(dataDetectResultBean, yuvImgWidth, yuvImgHeight);
    }

    @Override
    public boolean isValid(DetectResultBean bestResult, int yuvImgWidth, int yuvImgHeight) {
        return super.isValid(bestResult, yuvImgWidth, yuvImgHeight);
    }

    @Override
    public String getModelName() {
        return super.getModelName();
    }
}
