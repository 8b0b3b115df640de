package jf;

import java.util.List;

/**
 * 拍摄配置
 */
public class CaptureConfig {

    /**
     * 是否启用相机指纹
     */
    public boolean enableCameraFingurePrint;

    /**
     * Start and end values pair up: time, temperature and RGB lists each describe a range.
     */
    public int timeStart;

    public int videoLength;

    public int timeEnd;

    public String temperatureEnd;

    public String temperatureStart;

    public int videoCompressRate;

    public List<Float> temperatureRGBStart;

    public List<Float> temperatureRGBEnd;

}
