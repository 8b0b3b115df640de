package jz;

/**
 * Key strings for model paths. These are mutable statics, so a reassignment changes the key for
 * every later lookup.
 */
public class ModelPathTypes {

    public static String CarOutlook = "ModePathTypeCarOutLook";
    public static String Liveness = "Liveness";
    public static String Detection = "ModePathTypeDetection";
    public static String Screen = "ModePathTypeScreen";
    public static String qualityPath = "ModePathTypeQuality";
    public static String attack = "Attack";
    public static String quality = "Quality";
    public static String eye = "Eye";
    public static String eyeV2 = "EyeV2";
    public static String landmark = "Landmark";
    public static String lightFace = "LightFace";
}
