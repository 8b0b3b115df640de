package jz;

import android.content.Context;

import com.didichuxing.alphaonesdk.AlphaOnesdkNative;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kz.FileUtils;
import kz.IoUtils;
import kz.ReportHelper;

/**
 * Holds one native watermark engine and loads its model file from the app assets into a model
 * directory before use. The instance field is declared but never assigned here.
 */
public class WaterMarkEngine {

    public AlphaOnesdkNative nativeEngine = new AlphaOnesdkNative();
    public static volatile WaterMarkEngine instance;
    public boolean initialized;
    public final String modelFileName = "didimark.bin";
    public final String modelMd5 = "e29e1b7989cddc7ea867b5c7261d67d7";

    public WaterMarkEngine() {}

    /**
     * Returns true when the file is missing or its MD5 differs from the expected hex digest. The
     * digest is computed twice, once for the log and once for the check.
     */
    public final boolean needsUpdate(File modelFile, String expectedMd5) {
        ReportHelper.reportMessage("devtag", "model  MD5 " +FileUtils.md5(modelFile));
        return !modelFile.exists() || !expectedMd5.equals(FileUtils.md5(modelFile));
    }

    public final boolean copyFromAssets(Context context, File modelDir, String fileName) throws Exception {
        File modelFile = new File(modelDir, fileName);
        // Any existing copy is removed first. If it cannot be deleted, the copy fails rather than
        // writing over a stale model.
        if (modelFile.exists() && !modelFile.delete()) {
            return false;
        }
        if (!modelFile.createNewFile()) {
            return false;
        }
        InputStream in = null;
        FileOutputStream out = null;
        boolean result = false;
        try {
            in = context.getAssets().open(fileName);
            out = new FileOutputStream(modelFile);
            // Success requires at least one byte copied, so an empty asset counts as a failure.
            result = IoUtils.copy(in, out) > 0;
        } catch (Exception e) {
            ReportHelper.error("copy from assets error, msg=" + e.getMessage());
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
        return result;
    }

    /**
     * Uses the directory from the current ModelConfig. This returns false when the asset copy
     * fails, native init fails or an exception is thrown.
     */
    public final boolean initFromDefaultDir(Context context) {
        if (initialized) return true;
        try {
            if (needsUpdate(new File(ModelConfig.getCurrent().getModelDir(), modelFileName), modelMd5)) {
                if (!copyFromAssets(context, new File(ModelConfig.getCurrent().getModelDir()), modelFileName)) {
                    return false;
                }
            }
            // The engine is marked initialized only when the native side accepts the model path,
            // so a later call retries after a failure.
            if (nativeEngine.initWaterMark(new File(ModelConfig.getCurrent().getModelDir(), modelFileName).getPath())) {
                initialized = true;
                return true;
            }
            ReportHelper.error("devtag", "init water mark fail");
        } catch (Exception e) {
            ReportHelper.error("devtag", "init water mark fail: " + e);
        }
        return false;
    }

    /**
     * When ModelConfig is enabled, this defers to its directory. Otherwise it uses the private app
     * directory "dfalpha_models". The return rule matches initFromDefaultDir.
     */
    public boolean initialize(Context context) {
        if (ModelConfig.getCurrent().isEnabled()) {
            return initFromDefaultDir(context);
        }
        if (initialized) {
            return true;
        }
        try {
            File modelDir = context.getDir("dfalpha_models", Context.MODE_PRIVATE);
            File modelFile = new File(modelDir, modelFileName);
            if (needsUpdate(modelFile, modelMd5)) {
                if (!copyFromAssets(context, modelDir, modelFileName)) {
                    return false;
                }
            }
            ReportHelper.reportMessage("devtag", modelDir.getPath());
            if (nativeEngine.initWaterMark(new File(modelDir, modelFileName).getPath())) {
                initialized = true;
                return true;
            }
            ReportHelper.error("devtag", "init water mark fail");
        } catch (Exception e) {
            ReportHelper.error("devtag", "init water mark fail: " + e);
        }
        return false;
    }

    /**
     * Any Throwable from the native call is caught and turned into a return value of 0.
     */
    public int addWaterMark(byte[] dataIn, int imgWidth, int imgHeight, byte[] watermarkIndex, int watermarkPosition) {
        try {
            return nativeEngine.addWaterMark(dataIn, imgWidth, imgHeight, watermarkIndex, watermarkPosition);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The initialized flag is cleared so the next initialize call reloads the model.
     */
    public void release() {
        nativeEngine.unInitWaterMark();
        initialized = false;
    }

}
