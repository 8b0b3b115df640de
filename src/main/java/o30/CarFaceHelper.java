package o30;

import android.graphics.Bitmap;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.carface.CarFaceResultBean;

/**
 * Base helper whose methods are all neutral defaults, so a subclass overrides only the steps it
 * needs.
 */
public class CarFaceHelper {

    public com.didichuxing.security.carface.CarFaceDetector detector;

    public CarFaceHelper(com.didichuxing.security.carface.CarFaceDetector detector) {
        this.detector = detector;
    }

    public void init(){

    }

    public String getModelName(){
        return null;
    }

    public void reset() {

    }

    public boolean isReady() {
        return false;
    }

    /**
     * Default never prefers a new result, so the first best result is kept.
     */
    public boolean isBetter(CarFaceResultBean lastBestResult,
                            CarFaceResultBean thisResult) {
        return false;
    }

    /**
     * Default returns the image unchanged and ignores the detection result.
     */
    public Bitmap processBitmap(Bitmap lastBestImg, DetectResultBean dataResultBean) {
        return lastBestImg;
    }

    public int countFaces(DetectResultBean result,int plateWidth, int plateHeight){
        return 0;
    }

    /**
     * Default passes the incoming verdict through, so verification never changes the outcome.
     */
    public boolean verify(boolean result, DetectResultBean lastDetectResult,
                          byte[] imageSrc) {
        return result;
    }

    /**
     * Default returns the given frames unchanged, including null.
     */
    public com.didichuxing.security.carface.CarFaceDetector.DetectFrame[] selectBest(com.didichuxing.security.carface.CarFaceDetector.DetectFrame [] src,
                                                                                    CarFaceResultBean carFaceResultBean, byte[] imageSrc) {

        return src;
    }

    /***
     *
     * @param dataDetectResultBean 算法结果bean
     * @param yuvImgWidth 图片宽度
     * @param yuvImgHeight 图片高度
     * @return true 质量合格 false质量不合格
     */
    public boolean checkQuality(DetectResultBean dataDetectResultBean, int yuvImgWidth, int yuvImgHeight, boolean platePathNeedDecode) {
        return false;
    }

    /**
     * 给出说明
     */
    public String describe(DetectResultBean dataDetectResultBean, int yuvImgWidth, int yuvImgHeight) {
        return null;
    }

    public void release() {

    }
    /**
     * Default reports every result as invalid.
     */
    public boolean isValid(DetectResultBean bestResult, int yuvImgWidth,
                           int yuvImgHeight) {
        return false;
    }
}
