package landara;

/**
 * Description: 播报对象
 * <p>
 */
public class VoiceInfo {

    // 电子眼播报
    public static final int sVoiceElectronic = 0;
    // 路线播报
    public static final int sVoiceRoute = 1;
    // 等灯
    public static final int sVoiceDengDeng = 2;

    // 播报类型
    public int type = -1;

    // 限速信息
    public int limitSpeed = 0;
    // 当前车速
    public int currentSpeed = 0;
}
