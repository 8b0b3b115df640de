package mx;

import java.io.UnsupportedEncodingException;

/**
 * Contract shared by the proxy and concrete engines; handles come from initEngine's handle array.
 */
public interface SynthesizerEngine {
    /**
     * 获取引擎版本号
     * @return 引擎版本号
     */
    String getVersion();

    /**
     * 获取模型类型
     * @return 模型类型
     */
    String getModelType();

    /**
     * 校验模型Md5正确性
     */
    int checkModelMd5(String modelPath);

    /**
     * 初始化引擎
     * @param configFilePath 配置文件路径
     * @param modelFilePath 模型文件路径
     * @param modelName 模型名称
     * @param handle 引擎句柄
     * @param modelType 模型类型
     */
    int initEngine(String configFilePath, String modelFilePath, String modelName, long[] handle, String modelType);

    /**
     * 设置合成监听回调
     * @param listener 监听
     */
    void setOnNewDataListener(OnNewDataListener listener);

    /**
     * 获取引擎编码格式
     * @return 编码格式
     */
    String getEncodeFormat();


    String getModelConfig(String modelType);

    /**
     * Parameter names here differ from those used by implementations; the meaning is set by each
     * implementation.
     */
    int refresh(long handle, String configPath, String modelName);

    int doMainInit(String configPath, long handle);

    /**
     * Text is encoded with getEncodeFormat before reaching the engine, so characters outside that
     * charset cannot be synthesized as written.
     */
    int synthesis(long handle, String text, int flag) throws UnsupportedEncodingException;

    int doMainUninit(long handle);

    int convertEngineErrorToSDKError(int errorCode);

    int setParam(long handle, int paramKey, long paramValue);

    int getSampleRateInHz();

    int engineUninit(long handle);

}
