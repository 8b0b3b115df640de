package model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.aoe.model.ModelOption;
import com.didi.sdk.logging.NamedLoggerFactory;

import callback.ModelCallbacks;
import util.AppUtil;
import apollo.util.FileUtil;
import util.JsonUtil;
import util.Md5Util;

import java.io.File;
import java.io.InputStream;

import rr.SdkLogger;

/**
 * Picks the model config to use for a name: the one bundled in assets or the newest downloaded one
 * under the model root directory.
 */
public class ModelLoader {

    public static final ModelLoader INSTANCE = new ModelLoader();
    public static final String CONFIG_FILE_NAME = "model.config";

    public final SdkLogger logger = NamedLoggerFactory.getLogger("ModelLoader");

    public static ModelLoader getInstance() {
        return INSTANCE;
    }

    /**
     * A local-only internal config that passes valid() is returned at once, skipping downloads and
     * the update check. Otherwise a downloaded config wins only if it verifies and its version is
     * strictly higher; if neither side qualifies, the internal option is returned as is, possibly
     * null.
     */
    public ModelOption loadModel(@NonNull Context appContext, @NonNull String modelName, ModelCallbacks.UpdateCallback callback) {
        ModelOption internalModelOption = readInternalConfig(appContext, modelName);
        if (internalModelOption != null && internalModelOption.isLocalOnly() && internalModelOption.valid()) {
            return internalModelOption;
        }
        // The internal config takes part in the choice only if it reports isContained().
        boolean optionsChecked = internalModelOption != null && internalModelOption.isContained();
        boolean foundExtra = false;
        String latestDir = findLatestDir(appContext, modelName);

        ModelOption downloadedModelOption = null;
        if (latestDir != null && hasModelDir(appContext, latestDir)) {
            downloadedModelOption = readExternalConfig(appContext, latestDir);
            // A downloaded config counts only if some model file in its directory has an MD5 equal
            // to its sign.
            foundExtra = (downloadedModelOption != null && hasValidModelFile(appContext, downloadedModelOption, latestDir));
        }

        // Fallback when neither side qualifies; this may be null or a config that is not
        // contained.
        ModelOption option = internalModelOption;
        if (optionsChecked || foundExtra) {
            //Only internal
            if (optionsChecked && !foundExtra) {
                option = internalModelOption;
            } else if (!optionsChecked && foundExtra) {
                //Only downloaded
                option = downloadedModelOption;
            } else if (optionsChecked) {
                //Both, pick the newest
                if (isVersionOlder(internalModelOption.getVersion(), downloadedModelOption.getVersion())) {
                    option = downloadedModelOption;
                } else {
                    option = internalModelOption;
                }
            }
        }
        // Debug builds skip the update check; otherwise it runs with the chosen option, which may
        // be null.
        if (!AppUtil.isDebugMode()) {
            notifyResult(appContext, option, callback);
        }
        return option;
    }

    public void notifyResult(Context context, ModelOption option, ModelCallbacks.UpdateCallback callback) {
        ModelUpdateManager.getInstance().checkUpdate(context, option, callback);
    }

    /**
     * True as soon as one regular file whose name starts with the model name hashes to the sign.
     * For model "face", both "face.bin" and "face_v2.bin" are tried. The comparison is
     * case-sensitive, so the sign must use the same case as Md5Util.
     */
    public boolean hasValidModelFile(@NonNull Context appContext, @NonNull ModelOption modelOption, @NonNull String modelDirFullName) {
        String modelDirPath = FileUtil.getModelDir(appContext, modelDirFullName);
        File modelDir = new File(modelDirPath);
        if (!modelDir.exists() || !modelDir.isDirectory()) {
            return false;
        }
        File[] files = modelDir.listFiles();
        if (files == null) {
            return false;
        }
        for (File f : files) {
            if (f.isFile() && f.getName().startsWith(modelOption.getModelName())) {
                String md5 = Md5Util.getMd5(f.getAbsolutePath());
                if (md5 != null && md5.equals(modelOption.getSign())) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Among the directories under the root whose names start with modelName, this keeps the one
     * compareVersion ranks highest. Whole names are compared, prefix included. Returns null when
     * none match or the root cannot be listed.
     */
    public final String findLatestDir(@NonNull Context appContext, @NonNull String modelName) {
        String modelRootPath = FileUtil.getModelRootDir(appContext);
        File root = new File(modelRootPath);
        String latestDirName = null;
        if (!root.exists() || !root.isDirectory()) {
            return latestDirName;
        }
        File[] dirs = root.listFiles();
        if (dirs == null) {
            return latestDirName;
        }
        for (File f : dirs) {
            String dirName = f.getName();
            if (f.isDirectory() && dirName.startsWith(modelName)) {
                // Only a strictly higher name replaces the current one, so on ties the first
                // listed wins; listFiles order is not specified.
                if (latestDirName == null ||
                        ModelUpdateManager.getInstance().compareVersion(latestDirName, dirName) < 0) {
                    latestDirName = dirName;
                }
            }
        }
        return latestDirName;
    }

    /**
     * Reads assets/<modelName>/model.config. A missing or unreadable asset yields null. A config
     * failing valid() is still returned and only logged.
     */
    public final ModelOption readInternalConfig(@NonNull Context appContext, @NonNull String modelName) {
        String json = null;
        try {
            InputStream inputStream = appContext.getAssets().open(modelName + File.separator + CONFIG_FILE_NAME);
            json = FileUtil.readStream(inputStream);
        } catch (Exception e) {
            logger.errorThrowable("readInternalConfig failed:", e);
        }
        ModelOption option = null;
        if (json != null) {
            option = JsonUtil.fromJson(json, ModelOption.class);
        }
        logger.hundredsixtynineymxpzymyc("readInternalConfig: " + modelName);
        if (option != null && !option.valid()) {
            logger.warnArgs("Some field of this config is empty: " + option.toString());
        }
        return option;
    }

    /**
     * Returns null when the config file is absent or readFile gives null; otherwise it returns
     * whatever JsonUtil parses.
     */
    public ModelOption readExternalConfig(@NonNull Context appContext, @NonNull String modelDirFullName) {
        String configPath = FileUtil.getModelConfigPath(appContext, modelDirFullName);
        if (FileUtil.exists(configPath)) {
            String json = FileUtil.readFile(configPath);
            if (json != null) {
                return JsonUtil.fromJson(json, ModelOption.class);
            }
        }
        return null;
    }

    /**
     * True only when v1 ranks strictly below v2.
     */
    public boolean isVersionOlder(@NonNull String v1, @NonNull String v2) {
        return ModelUpdateManager.getInstance().compareVersion(v1, v2) < 0;
    }

    /**
     * Only the config file's presence is checked, not the directory itself.
     */
    public boolean hasModelDir(@NonNull Context appContext, @NonNull String modelDirFullName) {
        String configPath = FileUtil.getModelConfigPath(appContext, modelDirFullName);
        return FileUtil.exists(configPath);
    }

}
