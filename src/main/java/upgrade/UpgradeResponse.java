package upgrade;

/**
 * What the update server offers: the full APK and, when it has one, a patch from the installed
 * version, each with its MD5 and size.
 */
public class UpgradeResponse {

    public String apkUrl;

    public String apkMD5;

    public long apkSize;

    public String patchUrl;

    public String patchMd5;

    public long patchSize;
}
