package securitymodel;

import algoconfig.ModelSettings;

import android.content.Context;

import com.didi.safety.onesdk.modelresource.ODRResourceType;
import com.didichuxing.dfbasesdk.algomodel.AlgoModelTaskManager;
import com.didichuxing.dfbasesdk.algomodel.hundredsixtyninepjvdafsd_2;

import modelsupport.ModelConfigFactory;
import modelsupport.ResourceSupport;

/**
 * 模型预加载
 */
public final class SecurityModelInit {

    public static final String MODULE_NAME = "AccessSecurity";
    public static final String CONFIG_URL = "https://security.corp-a.example/sec/risk-gateway/common/sdk_slimming_config_with_modelVersion";
    public static final String CONFIG_FALLBACK_URL = "https://security.corp-a.example/sec/risk-gateway/common/sdk_sliming_config_with_model_fallback";

    public static boolean isSupported(final ODRResourceType resourceType) {
        return ResourceSupport.isSupported(resourceType);
    }

    /**
     * 构建模型下载加载配置
     *
     * @param resourceType 待下载模型类型
     * @return 模型下载加载配置
     */
    public static hundredsixtyninepjvdafsd_2.hundredsixtynineqgqelbf_2 buildModelConfig(final int resourceType) {
        // FACE_PLUS_V5 uses the factory preset and gets only the SDK version; type, background and
        // file names come from that preset.
        if (resourceType == ODRResourceType.TYPE_FACE_PLUS_V5.hundredsixtyninelzbzc()) {
            hundredsixtyninepjvdafsd_2.hundredsixtynineqgqelbf_2 modelConfig = ModelConfigFactory.create(1);
            modelConfig.sdkVersion = "12.16.2";
            return modelConfig;
        }
        hundredsixtyninepjvdafsd_2.hundredsixtynineqgqelbf_2 modelConfig = new hundredsixtyninepjvdafsd_2.hundredsixtynineqgqelbf_2();
        modelConfig.type = resourceType;
        modelConfig.sdkVersion = "12.16.2";
        // All other types are marked background with file names and target version taken from
        // ModelSettings for this type.
        modelConfig.background = 1;
        modelConfig.modelFilesNames = ModelSettings.getModelFileNames(resourceType);
        modelConfig.targetModelVer = ModelSettings.getTargetModelVersion(resourceType);
        return modelConfig;
    }

    public static void initOcrModels(Context context) {
        if (!ModelSettings.skipOcrModel()) {
            loadModel(context, ODRResourceType.TYPE_OCR.hundredsixtyninelzbzc());
        }
    }

    public static void loadModel(Context context, int type) {
        final hundredsixtyninepjvdafsd_2.hundredsixtynineqgqelbf_2 modelConfig = buildModelConfig(type);
        // FACE_PLUS_V5 with no model files is skipped. This assumes the preset's modelFilesNames
        // is not null.
        if (type == ODRResourceType.TYPE_FACE_PLUS_V5.hundredsixtyninelzbzc() && modelConfig.modelFilesNames.length == 0) {
            return;
        }
        hundredsixtyninepjvdafsd_2 params = new hundredsixtyninepjvdafsd_2(context, modelConfig, null);
        // Downloads through the main config URL, with the second URL as fallback.
        AlgoModelTaskManager.hundredsixtyninepmbrnhue(params, CONFIG_URL, CONFIG_FALLBACK_URL);
    }

    public static void initFaceModels(Context context) {
        if (!ModelSettings.skipFaceModel()) {
            // Face and tip resources share one skip switch, while FACE_PLUS_V5 has its own.
            loadModel(context, ODRResourceType.TYPE_FACE.hundredsixtyninelzbzc());
            loadModel(context, ODRResourceType.TYPE_TIP_RESOURCE.hundredsixtyninelzbzc());
        }
        if (!ModelSettings.skipFacePlusModel()) {
            loadModel(context, ODRResourceType.TYPE_FACE_PLUS_V5.hundredsixtyninelzbzc());
        }
    }

    public static void initCarFaceModels(Context context) {
        if (!ModelSettings.skipCarFaceModel()) {
            // The legacy and current car-face models are always requested together.
            loadModel(context, ODRResourceType.TYPE_LEGACY_CAR_FACE.hundredsixtyninelzbzc());
            loadModel(context, ODRResourceType.TYPE_CAR_FACE.hundredsixtyninelzbzc());
        }
    }
}
