package utils;

import android.content.Context;
import android.text.TextUtils;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didichuxing.security.model.faceplus.FacePlusV5Model;
import com.didichuxing.security.modelassist.ModelAssist;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * 算法模型的版本、文件与缓存管理工具
 */
public class ModelUtils {
    private static final String DEFAULT_MODEL_DIR = "/accessAlgoModels";

    /**
     * 获取expect的版本
     */
    public static String getExpectedVersion(int modelType) {
        String expectVersion = "1.0";
        return expectVersion;
    }

    /**
     * 返回模型文件名
     */
    public static String[] getModelFileNames(int modelType) {
        String[] modelFiles = null;
        // Type 3, like any unlisted type, gives null, which areModelFilesValid treats as valid
        // with nothing to check.
        if (modelType == 0) {
            modelFiles = constants.ModelFiles.MODEL_DIFACE_FILES;
        } else if (modelType == 4 || modelType == 2) {
            modelFiles = constants.ModelFiles.MODEL_CAR_FILES;
        } else if (modelType == 1) {
            modelFiles = constants.ModelFiles.MODEL_DOORGOD_FILES;
        } else if (modelType == 3) {
            modelFiles = null;
        }
        return modelFiles;
    }

    /**
     * 清除缓存已下载的模型
     */
    public static void clearModelCache(Context context, BIZ_TYPE bizType) {
        try {
            int type = getModelType(bizType);
            // These keys follow the pattern name plus model type, so each type's cache is cleared
            // without touching the others.
            support.PreferenceStore spUtil = new support.PreferenceStore(context, "access_algo_models_sp");
            String modelVersionKey = "model_version_type" + type;
            spUtil.remove(modelVersionKey).apply();

            String modelMd5Key = "config_model_md5_type" + type;
            spUtil.remove(modelMd5Key).apply();

            String modelUrlKey = "config_model_url_type" + type;
            spUtil.remove(modelUrlKey).apply();

            String configVersionKey = "config_sdk_version_type" + type;
            spUtil.remove(configVersionKey).apply();

            String requestConfigKey = "request_config_time_type" + type;
            spUtil.remove(requestConfigKey).apply();

            String zipMd5Key = "model_zip_md5_type" + type;
            spUtil.remove(zipMd5Key).apply();

            String zipUrlKey = "model_zip_url_type" + type;
            spUtil.remove(zipUrlKey).apply();

            String modelDir = getModelDir(context, type);
            // Files are removed after the preferences, so a failure deleting files still leaves
            // the stored version reset.
            deleteRecursively(new File(modelDir));
        } catch (Throwable ignore) {
        }
    }

    public static String getModelVersion(Context context, int modelType) {
        String sp_key = "model_version_type" + modelType;
        // A missing version defaults to "1.0", the same as the expected version, so an empty store
        // counts as current.
        String modelVersion = (String) new support.PreferenceStore(context, "access_algo_models_sp").dataSource(sp_key,
                "1.0");
        return modelVersion;
    }

    /**
     * 判断模型版本是否为期望版本
     */
    public static boolean isModelVersionCurrent(Context context, BIZ_TYPE bizType) {
        int modelType = getModelType(bizType);

        String expectVersion = getExpectedVersion(modelType);
        String modelVersion = getModelVersion(context, modelType);
        return TextUtils.equals(expectVersion, modelVersion);
    }

    /**
     * 获取模型类型
     */
    public static int getModelType(BIZ_TYPE bizType) {
        int headUrl;
        if (BIZ_TYPE.TYPE_AUDIO == bizType) {
            // Audio shares the face model type, and car face uses type 4, which also maps to the
            // car files; every other type uses its enum ordinal, so reordering BIZ_TYPE changes
            // model types, preference keys and directories.
            headUrl = BIZ_TYPE.TYPE_FACE.ordinal();
        } else if (BIZ_TYPE.TYPE_CAR_FACE == bizType) {
            headUrl = 4;
        } else {
            headUrl = bizType.ordinal();
        }
        return headUrl;
    }

    /**
     * 检查模型文件是否合法
     */
    public static boolean areModelFilesValid(Context context, int modelType) {
        try {
            String[] fileNames = getModelFileNames(modelType);
            if (fileNames != null && fileNames.length > 0) {
                String modelPath = getModelPath(context, modelType);
                File modelDir = new File(modelPath);
                for (String fileName : fileNames) {
                    File f = new File(modelDir, fileName);
                    // A missing, non-regular or empty file fails the whole set.
                    if (!(f.isFile() && f.length() > 0)) {
                        return false;
                    }
                }
            }
            return true;
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * 清除不合法的模型
     */
    public static void clearModelIfInvalid(Context context, BIZ_TYPE bizType) {
        // Files are checked only when the stored version matches the expected one.
        if (isModelVersionCurrent(context, bizType)) {
            int modelType = getModelType(bizType);
            boolean areModelFilesValid = areModelFilesValid(context, modelType);
            if (!areModelFilesValid) {
                clearModelCache(context, bizType);
            }
        }
    }

    public static String getModelDir(Context context, int modelType) {
        return context.getFilesDir().getAbsolutePath() + DEFAULT_MODEL_DIR + "/type"
                + modelType;
    }

    public static String getModelPath(Context context, int modelType) {
        return getModelDir(context, modelType) + "/model";
    }

    /**
     * 构建模型信息字符串
     */
    public static String buildModelInfo(Context context, int type, String extra) {
        String GuardName_faceplus = null;
        try {
            JSONObject mInfo = new JSONObject();
            String md5 = type + "," + extra;
            mInfo.put("downloadInfo", md5);

            JSONObject fils = new JSONObject();
            String modelFolder = context.getFilesDir().getAbsolutePath() + DEFAULT_MODEL_DIR;
            addModelFilesToJson(fils, new File(modelFolder), 0);
            mInfo.put("modelInfo", fils);

            JSONObject configsFile = new JSONObject();
            addPreferencesToJson(context, configsFile);
            mInfo.put("configInfo", configsFile);

            GuardName_faceplus = mInfo.toString();
        } catch (Throwable ignore) {
        }
        return GuardName_faceplus;
    }

    /**
     * 是否有Face++ V5本地模型
     */
    public static boolean hasFacePlusV5LocalModel() {
        boolean faceplus;
        try {
            faceplus = FacePlusV5Model.hasLocalModel();
        } catch (Throwable ignore) {
            try {
                // Without the V5 class, finding the global variant counts as having the model.
                Class.forName("com.didichuxing.security.model.globalfaceplus.GlobalFacePlusV5Model");
                faceplus = true;
            } catch (Throwable ignore2) {
                faceplus = false;
            }
        }
        return faceplus;
    }

    /**
     * 人脸模型是否可用
     */
    public static boolean isFaceModelReady() {
        try {
            return facemodel.FaceModelStatus.isReady();
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * 辅助模型是否可用
     */
    public static boolean isAuxiliaryModelReady() {
        try {
            return auxiliarymodel.AuxiliaryModelStatus.isReady();
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * 次要模型是否可用
     */
    public static boolean isSecondaryModelReady() {
        try {
            return secondarymodel.SecondaryModelStatus.isReady();
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * 人脸攻击模型是否载入，异常时视为已载入
     */
    public static boolean isFaceAttackModelLoaded() {
        // Errors are reported as loaded, so a failure to check does not block the flow.
        try {
            return ModelAssist.isLoadFaceAttackModel();
        } catch (Throwable ignore) {
            return true;
        }
    }

    /**
     * 将模型添加到Json
     */
    public static void addModelFilesToJson(JSONObject fils, File file, int i) throws Throwable {
        if(file == null || !file.exists()){
            return;
        }
        // Names starting with "__" are skipped, and only ".bin" files get a hash entry.
        if (file.getName().startsWith("__")) {
            return;
        }
        if (file.isFile()) {
            if (file.getName().endsWith(".bin")) {
                String fileSha1Str = FileHashUtils.getFileHash(file);
                fils.put(file.getName(), fileSha1Str);
            }
        } else {
            JSONObject fils2 = new JSONObject();
            // listFiles can return null for an unreadable directory; the resulting exception is
            // swallowed by buildModelInfo, which then returns null.
            for (File childFile : file.listFiles()) {
                addModelFilesToJson(fils2, childFile, i);
                i++;
            }
            fils.put(file.getName(), fils2);
        }
    }

    /**
     * 递归删除文件
     */
    public static boolean deleteRecursively(File file) {
        if (file != null && file.exists()) {
            if (file.isFile()) {
                // A file that fails to delete falls through to the directory path, where listFiles
                // gives null and delete is tried once more.
                if (file.delete()) {
                    return true;
                }
            }

            File[] files = file.listFiles();
            if (files == null) {
                return file.delete();
            }

            //需要递归删除
            if (files.length > 0) {
                for (File child : files) {
                    if (child.isFile()) {
                        if (!child.delete()) {
                            return false;
                        }
                    } else if (child.isDirectory()) {
                        if (!deleteRecursively(child)) {
                            return false;
                        }
                    }
                }
                return file.delete();
            } else {
                return file.delete();
            }
        }

        return true;
    }

    /**
     * 将模型配置SP中的全部键值添加到Json
     */
    public static void addPreferencesToJson(Context context, JSONObject configsFile) throws Throwable {
        Map<String, ?> allContent = new support.PreferenceStore(context, "access_algo_models_sp").getAll();
        if (allContent != null) {
            for (Map.Entry<String, ?> entry : allContent.entrySet()) {
                String configKey = entry.getKey(); // 键
                Object configValue = entry.getValue();
                configsFile.put(configKey, configValue);
            }
        }
    }
}
