package xy;

/**
 * Downsamples accelerometer and gyroscope streams into windowSec-long averages. State is static
 * and shared, so one stream of each kind is supported.
 */
public class SensorWindowFilter {
    public static float[] acc_ = new float[]{0, 0, 0};
    public static float[] gyro_ = new float[]{0, 0, 0};
    public static float[] accSum = new float[]{0, 0, 0};
    public static float[] gyroSum = new float[]{0, 0, 0};

    public static double windowSec = 0.04;// default
    public static int accCount = 0;
    public static int gyroCount = 0;
    public static double accLastTime = 0.0d;
    public static double gyroLastTime = 0.0d;
    /**
     * Gaps above one second, or time going backwards by more than that, restart the window.
     */
    public static double ACC_GAP_SEC = 1;//间隔
    public static double GYRO_GAP_SEC = 1;//间隔
    public static final double MIN_INTERVAL = 0.1;

    /**
     * 陀螺仪
     */
    public static boolean filterGyro(float[] gyro, long ts){
        boolean ret = false;
        // Timestamps are taken as milliseconds. Example: ts 1500 gives 1.5 s.
        double nowTime = ts / 1000.0d;

        // A first sample (last time near zero) or a long gap emits the raw sample and opens a new
        // window.
        if (gyroLastTime < 0.001d || Math.abs(nowTime - gyroLastTime) > GYRO_GAP_SEC) {
            // The output array is then a copy of the caller's array, so the next averaged window
            // does not write into that caller array.
            gyro_ = gyro.clone();
            gyroLastTime = nowTime;
            gyroSum[0] = 0;
            gyroSum[1] = 0;
            gyroSum[2] = 0;
            gyroCount = 0;
            ret = true;
        } else if (nowTime - gyroLastTime < windowSec * 0.9) {
            gyroSum[0] += gyro[0];
            gyroSum[1] += gyro[1];
            gyroSum[2] += gyro[2];
            gyroCount++;
            ret = false;
        } else if (nowTime - gyroLastTime >= windowSec * 0.9 && nowTime - gyroLastTime <= windowSec * 2) {
            gyroSum[0] += gyro[0];
            gyroSum[1] += gyro[1];
            gyroSum[2] += gyro[2];
            gyroCount++;

            gyro_[0] = gyroSum[0] / (float)gyroCount;
            gyro_[1] = gyroSum[1] / (float)gyroCount;
            gyro_[2] = gyroSum[2] / (float)gyroCount;
            gyroSum[0] = 0;
            gyroSum[1] = 0;
            gyroSum[2] = 0;
            gyroCount = 0;
            gyroLastTime = nowTime;
            ret = true;
        } else {
            gyro_ = gyro.clone();
            gyroLastTime = nowTime;
            gyroSum[0] = 0;
            gyroSum[1] = 0;
            gyroSum[2] = 0;
            gyroCount = 0;
            ret = true;
        }
        return ret;
    }

    /**
     * 加速度
     */
    public static boolean filterAcc(float[] acc, long ts){
        boolean ret = false;
        double nowTime = ts / 1000.0d;
        if (accLastTime < 0.001d || Math.abs(nowTime - accLastTime) > ACC_GAP_SEC) {
            acc_ = acc.clone();
            accLastTime = nowTime;
            accSum[0] = 0;
            accSum[1] = 0;
            accSum[2] = 0;
            accCount = 0;
            ret = true;
        } else if (nowTime - accLastTime < windowSec * 0.9) {
            accSum[0] += acc[0];
            accSum[1] += acc[1];
            accSum[2] += acc[2];
            accCount++;
            ret = false;
        } else if (nowTime - accLastTime >= windowSec * 0.9 && nowTime - accLastTime <= windowSec * 2) {
            accSum[0] += acc[0];
            accSum[1] += acc[1];
            accSum[2] += acc[2];
            accCount++;

            acc_[0] = accSum[0] / (float)accCount;
            acc_[1] = accSum[1] / (float)accCount;
            acc_[2] = accSum[2] / (float)accCount;
            accSum[0] = 0;
            accSum[1] = 0;
            accSum[2] = 0;
            accCount = 0;
            accLastTime = nowTime;
            ret = true;
        } else {
            acc_ = acc.clone();
            accLastTime = nowTime;
            accSum[0] = 0;
            accSum[1] = 0;
            accSum[2] = 0;
            accCount = 0;
            ret = true;
        }
        return ret;
    }
}
