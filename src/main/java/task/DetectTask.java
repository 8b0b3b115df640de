package task;

/** One capture of a detection run: its video length and the camera fingerprint settings. */
public class DetectTask {
    public int videoLength;
    public boolean enableCameraFingurePrint;
    public String temperatureStart;
    public String temperatureEnd;
    public int timeStart;
    public int timeEnd;
}
