package apollo.util;

import java.io.File;

/** Unzips an archive of a folder into a target folder. */
public final class ZipUtil {

    private ZipUtil() {
    }

    /** Unzips dir/fileName into targetDir; false when the archive is missing or broken. */
    public static boolean unzip(String dir, String fileName, String targetDir) {
        File zip = new File(dir, fileName);
        return zip.isFile() && utils.ZipUtils.unzip(zip.getPath(), targetDir);
    }
}
