/*
 * Storage contract for downloads keyed by md5: temporary files carry the .temp suffix and become
 * .apk files through rename, alongside space and validity checks.
 */
package n00;

import java.io.File;
import java.io.IOException;

public interface FileProvider {
    String SUFFIX = ".temp";
    String APK = ".apk";


    boolean isAvailable();

    File createApkFile(String md5);

    File getValidApkFile(String md5);

    boolean checkSpace(long size);

    File getTempFile(String url) throws IOException;

    File getApkFile(String md5);

    File rename(String md5) throws IOException;
}
