package briralix;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import callback.Callback;

import com.didi.aoe.AoeInterface;
import com.didi.aoe.bankocr.model.CardInfo;
import com.didi.aoe.bankocr.model.RecongnitionInfo;
import com.didi.aoe.bankocr.model.pojo.DetectInfo;
import com.didi.aoe.core.AoeException;
import com.didi.aoe.core.AoeRemoteException;
import com.didi.aoe.extensions.support.image.AoeSupport;
import com.didi.aoe.model.ModelOption;
import com.didi.aoe.model.PerformanceData;
import com.didi.aoe.model.VisionImage;

import interceptor.ModelInterceptor;
import logging.AppLogger;
import perf.PerfTimer;
import service.ServiceEntry;
import apollo.util.FileUtil;
import c30.ZipUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static briralix.BriraLixConstants.CODE_UNDEFINE;
import static briralix.BriraLixConstants.FLAG_CARD_NUM_OK;
import static briralix.BriraLixConstants.FLAG_CARD_NUM_RECOGNIZE_OK;
import static briralix.BriraLixConstants.FLAG_CARD_OK;
import static briralix.BriraLixConstants.FLAG_VALID_DATE_OK;
import static briralix.BriraLixConstants.FLAG_VALID_DATE_RECOGNIZE_OK;

@ServiceEntry(
        alias = "tag_bank_ocr",
        value = ModelInterceptor.class)
public class BriraLixInterceptor
        implements ModelInterceptor<VisionImage, CardInfo, VisionImage, CardInfo> {

    public static final String TAG = "tag_bank_ocr";
    public final AppLogger logger =
            com.didi.sdk.logging.NamedLoggerFactory.getLogger("BriraLixInterceptor");

    public final PerfTimer detectTimer = new PerfTimer("BriraLix_detect");
    public final PerfTimer recognizeTimer = new PerfTimer("BriraLix_recognize");

    public final Validator validator = new Validator();
    //置信度倒序排列
    public Comparator<DetectInfo> comparator = new Comparator<DetectInfo>() {
        public int compare(DetectInfo first,DetectInfo second) {
            return Float.compare(second.getConf(), first.getConf());
        }
    };

    // MODEL INPUTS
    public static float[] MEAN = new float[]{127.5f, 127.5f, 127.5f};
    public static float[] STD = new float[]{0.007843f, 0.007843f, 0.007843f};

    // MODEL
    public com.didi.aoe.runtime.ifx.Interpreter detector;
    public com.didi.aoe.runtime.ifx.Interpreter recognizeModel;
    public Context context;

    public int imageWidth = 0;
    public int imageHeight = 0;

    @Override
    public void close() throws AoeRemoteException {
        if (detector != null) {
            detector.close();
            detector = null;
        }
        if (recognizeModel != null) {
            recognizeModel.close();
            recognizeModel = null;
        }
    }

    public final float[] detectBoxes(VisionImage image) {
        imageWidth = image.getWidth();
        imageHeight = image.getHeight();
        detector.setImageInput(image.getData(), imageWidth, imageHeight, 320, 320, MEAN, STD, 0);

        // Output is read from a 1024-byte buffer, which fits at most 42 six-float boxes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
        detector.run(null, byteBuffer);
        // Byte order is set before reading so floats decode in the platform's layout; flip limits
        // reads to what was written.
        byteBuffer.order(ByteOrder.nativeOrder());
        ((Buffer) byteBuffer).flip();

        int[] shape = detector.getOutputTensor(0).shape();
        float[] floats = null;

        // Each box takes six floats: type, confidence, then corners scaled from fractions to
        // pixels. With zero boxes this returns null.
        if (shape[1] > 0) {
            floats = new float[6 * shape[1]];

            for (int box = 0; box < shape[1]; box++) {
                floats[box * 6] = byteBuffer.getFloat(); //type
                floats[box * 6 + 1] = byteBuffer.getFloat(); //confidence
                floats[box * 6 + 2] = byteBuffer.getFloat() * image.getWidth(); //xMin
                floats[box * 6 + 3] = byteBuffer.getFloat() * image.getHeight(); //yMin
                floats[box * 6 + 4] = byteBuffer.getFloat() * image.getWidth(); //xMax
                floats[box * 6 + 5] = byteBuffer.getFloat() * image.getHeight(); //yMax
            }
        }

        return floats;
    }

    @Override
    public boolean init(Context context, List<ModelOption> options) {
        this.context = context;
        // Exactly two options are required: the first for the detector, the second for the
        // recognizer.
        if (options == null || options.size() != 2) {
            logger.error("init option size error : " + options);
            return false;
        }

        ModelOption detectOptions = options.get(0);
        boolean loadModel;
        if ("updated".equals(detectOptions.getSource())) {
            String modelDir = FileUtil.getFilePath(context, detectOptions.getModelDir() + "_" + detectOptions.getVersion());
            detector = new com.didi.aoe.runtime.ifx.Interpreter(modelDir, detectOptions.getModelName(), 0, null);
            loadModel = detector.loadModel();
            // A downloaded detector that fails to load has its stored model directory cleared; the
            // recognizer has no such cleanup.
            if (!loadModel) {
                FileUtil.deleteDirs(FileUtil.getFilesPath(context), detectOptions.getModelDir());
            }
        } else {
            detector = new com.didi.aoe.runtime.ifx.Interpreter(context.getAssets(), detectOptions.getModelDir(), detectOptions.getModelName(), 0, null);
            loadModel = detector.loadModel();
        }

        // The recognizer is built only if the detector loaded; the result reflects the last load
        // attempted.
        if (loadModel) {
            ModelOption recognizeOptions = options.get(1);
            if ("updated".equals(recognizeOptions.getSource())) {
                String modelDir = FileUtil.getFilePath(context, recognizeOptions.getModelDir() + "_" + recognizeOptions.getVersion());
                recognizeModel = new com.didi.aoe.runtime.ifx.Interpreter(modelDir, recognizeOptions.getModelName(), 0, null);
                loadModel = recognizeModel.loadModel();
            } else {
                recognizeModel = new com.didi.aoe.runtime.ifx.Interpreter(context.getAssets(), recognizeOptions.getModelDir(), recognizeOptions.getModelName(), 0, null);
                loadModel = recognizeModel.loadModel();
            }
        }
        return loadModel;
    }

    public final Uri saveImage(Context context, VisionImage visionImage) {
        //保存文件夹
        String dir = FileUtil.getFilePath(context, "bank_ocr_china_images");
        // The timestamped name keeps separate captures from clashing in one folder.
        String tmpName = dir + File.separator + System.currentTimeMillis() + ".aoe";
        try {
            File dirFile = new File(dir);
            //创建文件夹
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }

            YuvImage yuvImage = new YuvImage(visionImage.getData(),
                    ImageFormat.NV21, visionImage.getWidth(), visionImage.getHeight(), null);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(new Rect(0, 0, visionImage.getWidth(), visionImage.getHeight()), 100, baos);

            // The JPEG is encrypted to a temporary file, zipped, then the temporary file removed;
            // failure returns null.
            AoeInterface.encryptToFile(baos.toByteArray(), baos.size(), tmpName);
            baos.close();

            File encryptFile = new File(tmpName);
            if (!encryptFile.exists()) {
                return null;
            }

            String zipName = dir + File.separator + System.currentTimeMillis() + ".zip";
            File zipFile = new File(zipName);

            ZipUtils.zipFilesToPath(new String[]{encryptFile.getPath()}, zipFile.getPath());
            // The Uri points at the zip file, not the encrypted file.
            encryptFile.delete();
            return Uri.fromFile(zipFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public com.didi.aoe.model.ModelResponse<CardInfo> run(VisionImage visionImage, Callback callback) throws AoeRemoteException {
        logger.debug("[1] run:" + visionImage);
        com.didi.aoe.model.ModelResponse<CardInfo> modelResponse = new com.didi.aoe.model.ModelResponse<>();

        //接口返回数据
        CardInfo result = new CardInfo();
        modelResponse.setResult(result);

        PerformanceData performanceData = new PerformanceData();
        // Index 1 holds detection time, 2 card-number and 3 date recognition time; 0 is never set.
        long[] durationMs = new long[4];
        performanceData.setDurations(durationMs);
        modelResponse.setPerformanceData(performanceData);

        // A null image yields an empty result with zero timings.
        if (visionImage == null) {
            return modelResponse;
        }

        logger.debug("[2] processDetect");
        detectTimer.start();

        VisionImage argbVisionImage = new VisionImage(
                AoeSupport.convertNV21ToARGB8888(visionImage.getData(), visionImage.getWidth(), visionImage.getHeight()),
                visionImage.getWidth(), visionImage.getHeight(), visionImage.getRotate());

        //模型推理,类别-类别置信度-x1,y1,x2,y2
        float[] objectBoxes = detectBoxes(argbVisionImage);
        durationMs[1] = detectTimer.elapsed();

        if (hasDetections(objectBoxes)) {
            //按置信度降序排列
            TreeSet<DetectInfo> cardBoxes = new TreeSet<>(comparator); //卡片框
            TreeSet<DetectInfo> cardNumBoxes = new TreeSet<>(comparator); //卡号框
            TreeSet<DetectInfo> numListDate = new TreeSet<>(comparator); //有效期框

            for (int i = 0; i < objectBoxes.length; i += 6) {
                DetectInfo detectInfo = new DetectInfo();
                detectInfo.setLabel((int) objectBoxes[i]);
                detectInfo.setConf(objectBoxes[i + 1]);
                detectInfo.setXmin((int) objectBoxes[i + 2]);
                detectInfo.setYmin((int) objectBoxes[i + 3]);
                detectInfo.setXmax((int) objectBoxes[i + 4]);
                detectInfo.setYmax((int) objectBoxes[i + 5]);

                if (detectInfo.getLabel() == 1) {
                    cardBoxes.add(detectInfo);
                } else if (detectInfo.getLabel() == 2) {
                    cardNumBoxes.add(detectInfo);
                } else if (detectInfo.getLabel() == 3) {
                    numListDate.add(detectInfo);
                }
            }

            logger.debug("[3] cardNumList:" + Arrays.toString(cardNumBoxes.toArray()));

            // Only the highest-confidence box of each kind is used.
            if (!cardBoxes.isEmpty()) {
                result.setCardDetectInfo(cardBoxes.first());
                result.addCardCode(CODE_UNDEFINE | FLAG_CARD_OK);
            }

            RecongnitionInfo recongnitionInfo = new RecongnitionInfo();
            //ocr-recongnition
            if(!cardNumBoxes.isEmpty()) {
                recognizeCardNumber(argbVisionImage, result, durationMs, cardNumBoxes.first(), recongnitionInfo);
            }

            // Validity-date recognition runs only when the validator enables it.
            if (validator.isValidDateEnabled() && !numListDate.isEmpty()) {
                recognizeValidDate(argbVisionImage, result, durationMs, numListDate.first(), recongnitionInfo);
            }

            result.setRecognitionInfo(recongnitionInfo);
            logger.debug("[5] " + recongnitionInfo);

        }

        //保存图片
        if (validator.checkFlags(result.getCardCode())) {
            Uri uri = saveImage(context, argbVisionImage);
            logger.debug("encryptImageToFile : " + uri);
            if (uri != null) {
                result.setImageUri(uri.getPath());
            }
        }

        return modelResponse;
    }

    /**
     * 延长边界
     */
    public final DetectInfo expandBox(DetectInfo info, float ratio, int frameWidth, int frameHeight) {
        if (info != null) {
            int leftRightFix = (int) (((info.getXmax() - info.getXmin())
                    * (ratio - 1.0f)) + 0.5f);
            // A ratio below 1 would shrink the box; the fix is floored at zero.
            if (leftRightFix < 0) {
                leftRightFix = 0;
            }

            info.setXmin(info.getXmin() - leftRightFix);
            info.setXmax(info.getXmax() + leftRightFix);

            info.setXmin(Math.max(0, info.getXmin()));
            info.setYmin(Math.max(0, info.getYmin()));
            info.setXmax(Math.min(frameWidth, info.getXmax()));
            info.setYmax(Math.min(frameHeight, info.getYmax()));

            return info;
        }
        return null;
    }

    @Override
    public CardInfo postProcess(CardInfo input) throws AoeException {
        return input;
    }

    @Override
    public void setConfig(Map<String, Object> config) {
        validator.setConfig(config);
    }

    @Override
    public Map<String, String> getConfig() throws AoeException {
        return validator.getConfig();
    }

    @Override
    public VisionImage preProcess(VisionImage input) throws AoeException {
        return input;
    }

    public final void recognizeCardNumber(VisionImage visionImage, CardInfo result, long[] durationMs, @NonNull DetectInfo bankCard, RecongnitionInfo recongnitionInfo) {
        // The box passed in is modified in place by the expansion.
        DetectInfo option = expandBox(bankCard, 1.02f, visionImage.getWidth(), visionImage.getHeight());
        result.setCardNumberDetectInfo(option);
        result.addCardCode(CODE_UNDEFINE | FLAG_CARD_NUM_OK);

        logger.debug("[4] processRecognize");

        recognizeTimer.start();
        String text = recognizeText(visionImage, option); //ocr-recongnition
        durationMs[2] = recognizeTimer.elapsed();

        recongnitionInfo.setCardNumber(text);

        if (!TextUtils.isEmpty(text)) {
            // Each flag is OR'd only with zero, so this call passes the single flag on its own.
            result.addCardCode(CODE_UNDEFINE | FLAG_CARD_NUM_RECOGNIZE_OK);
        }
    }

    /**
     * 识别有效期
     */
    public final void recognizeValidDate(VisionImage visionImage, CardInfo result, long[] durationMs, DetectInfo numListDate, RecongnitionInfo recongnitionInfo) {
        result.setValidDateDetectInfo(numListDate); //date
        result.addCardCode(CODE_UNDEFINE | FLAG_VALID_DATE_OK);

        recognizeTimer.start();
        String validDate = recognizeText(visionImage, numListDate);
        durationMs[3] = recognizeTimer.elapsed();

        recongnitionInfo.setValidDate(validDate);

        if (!TextUtils.isEmpty(validDate)) {
            result.addCardCode(CODE_UNDEFINE | FLAG_VALID_DATE_RECOGNIZE_OK);
        }
    }

    /**
     * True only for a non-empty array whose length is a whole number of six-float boxes.
     */
    public final boolean hasDetections(float[] objectBoxes) {
        if (objectBoxes != null && objectBoxes.length > 0 && objectBoxes.length % 6 == 0) {
            return true;
        } else {
            return false;
        }
    }

    public final String recognizeText(VisionImage visionImage, DetectInfo date) {
        //调整data width height offsetX offsetY(宽高必须为2的倍数,否则解码会出现数据错位)
        int xmin = (int) ((date.getXmin() + 1) / 2) * 2;
        int ymin = (int) ((date.getYmin() + 1) / 2) * 2;
        int width = (int) (date.getXmax() - date.getXmin());
        int height = (int) (date.getYmax() - date.getYmin());

        //offsetX offsetY fix
        if (xmin < 0) {
            xmin = 0;
        }

        if (ymin < 0) {
            ymin = 0;
        }

        //width height fix
        if (xmin + width > imageWidth) {
            width = imageWidth - xmin;
        }

        if (ymin + height > imageHeight) {
            height = imageHeight - ymin;
        }

        //宽高必须为2的倍数
        if (height % 2 == 1) {
            height = height - 1;
        }

        //crop data
        byte[] crop = AoeSupport.cropABGR(visionImage.getData(),
                visionImage.getWidth(), visionImage.getHeight(), xmin, ymin, //offsetX offsetY
                width, height); //width height

        //模型推理
        recognizeModel.setImageInput(crop, width, height, 256, 32, MEAN, STD, 0);

        //模型输出,输出text的概率分布
        ByteBuffer byteBuffer = ByteBuffer.allocate(2048);
        recognizeModel.run(null, byteBuffer);
        byteBuffer.order(ByteOrder.nativeOrder());
        ((Buffer) byteBuffer).flip();

        int[] shape = recognizeModel.getOutputTensor(0).shape();

        //找到每个离散点概率最大的类别
        int maxIdx = 0;
        // Reads the first float by absolute index, so the relative position stays at zero for the
        // loop.
        float maxConf = byteBuffer.getFloat(0);
        // Holds up to 32 step indices; if shape[1]*shape[2] exceeds 32 the store into it throws.
        int[] maxArray = new int[32];
        int maxArrayIndex = 0;
        // Each group of shape[0] floats is one time step; the running max resets at the first
        // score of a group, and its index is recorded after the last.
        for (int i = 0; i < shape[0] * shape[1] * shape[2]; i++) {
            float conf = byteBuffer.getFloat();
            if (i % shape[0] == 0) {
                maxConf = conf;
            }

            if (conf > maxConf) {
                maxIdx = i % shape[0];
                maxConf = conf;
            }

            if ((i + 1) % shape[0] == 0) {
                maxArray[maxArrayIndex] = maxIdx;
                maxArrayIndex++;
                maxIdx = 0;
            }
        }

        //将最大概率类别转text
        StringBuilder sb = new StringBuilder();
        String key = "0123456789/";
        // Class 0 is skipped and a repeat of the previous step's class is dropped, so steps
        // 3,3,0,3 decode to "22".
        for (int i = 0; i < shape[2]; i++) {
            if (maxArray[i] != 0) {
                if (i > 0 && maxArray[i - 1] == maxArray[i]) {
                    continue;
                }

                // Index k maps to key character k-1, so class 1 is '0' and class 11 is '/'; a
                // class above 11 throws.
                sb.append(key.charAt(maxArray[i] - 1));
            }

        }

        return sb.toString();
    }

    public final Uri saveImageDebug(VisionImage visionImage) {
        //保存文件夹
        String dir = "/sdcard/ocr";
        String tmpName = dir + File.separator + System.currentTimeMillis() + ".aoe";
        try {
            File dirFile = new File(dir);
            //创建文件夹
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }

            AoeInterface.encryptToFile(visionImage.getData(), visionImage.getData().length, tmpName);

            File encryptFile = new File(tmpName);
            if (!encryptFile.exists()) {
                return null;
            }

            String zipName = dir + File.separator + System.currentTimeMillis() + ".zip";
            File zipFile = new File(zipName);

            ZipUtils.zipFilesToPath(new String[]{encryptFile.getPath()}, zipFile.getPath());
            encryptFile.delete();
            return Uri.fromFile(zipFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On an exception this returns the temporary path rather than null.
        return Uri.fromFile(new File(tmpName));
    }
}
