package upgrade;

/**
 * What the update server offers: the full APK and, when it has one, a patch from the installed
 * version, each with its MD5 and size.
 */
public class UpgradeResponse extends response.UpgradeResponse {

    public boolean needUpdate;

    /** The already downloaded package of the same MD5, when the cache holds one. */
    public java.io.File oldApk;


    public String apkUrl;

    public String apkMD5;

    public long apkSize;

    public String patchUrl;

    public String patchMd5;

    public long patchSize;
}
