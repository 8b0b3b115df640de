package cache;

import android.content.Context;

import java.io.File;

/** Downloaded packages, one file per MD5 in the app's files dir. */
public class ApkCache {

    public static final ApkCache INSTANCE = new ApkCache();

    public File dir;

    public static ApkCache getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (dir == null) {
            dir = new File(context.getApplicationContext().getFilesDir(), "upgrade");
            dir.mkdirs();
        }
    }

    /** Where the package of this MD5 is kept. */
    public File fileFor(String md5) {
        return new File(dir, md5 + ".apk");
    }

    /** The package of this MD5 when it is already downloaded, else null. */
    public File getApkFile(String md5) {
        if (dir == null || md5 == null || md5.isEmpty()) {
            return null;
        }
        File file = fileFor(md5);
        return file.isFile() ? file : null;
    }
}
