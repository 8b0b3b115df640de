package apollo.util;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import version.VersionUtil;
import com.didi.sdk.logging.LogManager;
import logging.Logger;

/**
 * Static helpers for app-private file paths, model directories and stream reading; failures are
 * logged or printed, not thrown.
 */
public class FileUtil {
    public static final Logger LOGGER = LogManager.getLogger("FileUtil");

    public static String getFilePath(Context context, String fileName) {
        return context.getFilesDir().getAbsolutePath() + File.separator + fileName;
    }

    /**
     * Deletes dir/dirName and its direct children only; a nested subdirectory is not emptied, so
     * its delete and the final directory delete return false.
     */
    public static void deleteDirs(String dir, String dirName) {
        try {
            // Adds the separator so "a" and "a/" both resolve to the same child path.
            if (!dir.endsWith(File.separator)) {
                dir = dir + File.separator;
            }
            File dirFile = new File(dir + dirName);
            if (dirFile.exists()) {
                File[] files = dirFile.listFiles();
                for (File file : files) {
                    boolean res = file.delete();
                    LOGGER.debug("deleteDirs delete model file and config file: " + file.getName() + " result: " + res);
                }
                boolean res = dirFile.delete();
                LOGGER.debug("deleteDirs delete model dir: " + dirFile.getName() + " result: " + res);
            }
        } catch (Exception e) {
            LOGGER.error("deleteDirs deleteDirs failed:", e);
        }
    }

    /**
     * The path is joined by plain concatenation, so it must end with a separator; "a/" plus
     * "b.txt" gives "a/b.txt", while "a" gives "ab.txt". Returns the File even when creation
     * failed.
     */
    public static File createFile(String path, String file) {
        // Uses mkdir, not mkdirs, so only the last directory level is created.
        createDir(path);
        File cacheFile = null;

        try {
            cacheFile = new File(path + file);
            if(!cacheFile.exists()) {
                cacheFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cacheFile;
    }

    /**
     * Reads the stream to its end and closes it; returns null on any read failure, an empty array
     * for an empty stream.
     */
    public static byte[] readBytes(InputStream stream) {
        ByteArrayOutputStream outputStream = null;
        BufferedInputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(stream);
            outputStream = new ByteArrayOutputStream();
            // Whole content is held in memory; the 1024-byte buffer only sets the chunk size per
            // read.
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            byte[] data = outputStream.toByteArray();
            return data;

        } catch (Exception e) {
            LOGGER.error(e.toString());
            return null;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {

            }
        }
    }

    public static String getCachePath(Context context, String fileName) {
        return context.getCacheDir().getAbsolutePath() + File.separator + fileName;
    }

    /**
     * Appends content plus CRLF at the end of path+file, creating parent directories and the file
     * as needed.
     */
    public static void appendToFile(String content,String path,String file) {
        createFile(path, file);
        String filePath = path + file;
        // Each call writes one line, so callers pass content without its own line break.
        content += "\r\n";
        try {
            File f = new File(filePath);
            if (!f.exists()) {
                LOGGER.debug("Create the file:" + filePath);
                f.getParentFile().mkdirs();
                f.createNewFile();
            }

            // "rwd" mode flushes content to the device on every write.
            RandomAccessFile raf = new RandomAccessFile(f, "rwd");
            // Seeking to the current length makes this an append instead of overwriting from
            // offset zero.
            raf.seek(f.length());
            // Encodes with the platform default charset; readString decodes the same way.
            raf.write(content.getBytes());

            raf.close();
        } catch (Exception e) {
            LOGGER.debug("Error on write File:" + e);
        }
    }

    public static String readString(InputStream is) {
        byte[] bytes = readBytes(is);
        if(bytes == null) {
            return null;
        }
        return new String(bytes);
    }

    /**
     * Removes files and one-level directories in the files dir whose names start with prefix;
     * deeper directories are left non-empty and their delete fails.
     */
    public static void deleteModelFiles(Context context, String prefix) {
        try {
            String path = getFilesPath(context);
            File filesDir = new File(path);
            if (filesDir.isDirectory()) {
                File[] files = filesDir.listFiles();
                for (File file : files) {
                    if (file.isFile()) {
                        String fileName = file.getName();
                        if (fileName.startsWith(prefix)) {
                            boolean res = file.delete();
                            LOGGER.debug("delete zip file : " + fileName + " result: " + res);
                        }
                    } else if (file.isDirectory()) {
                        String fileName = file.getName();
                        if (fileName.startsWith(prefix)) {
                            File[] files2 = file.listFiles();
                            for (File file2 : files2) {
                                boolean res = file2.delete();
                                LOGGER.debug("delete model file and config file: " + file2.getName() + " result: " + res);
                            }
                            boolean res = file.delete();
                            LOGGER.debug("delete model dir: " + fileName + " result: " + res);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.error(e.toString());
        }
    }

    /**
     * Unzips each prefixed archive in the files dir into that dir, then deletes the archive
     * whether or not it was unzipped.
     */
    public static void unpackZips(Context context, String prefix) {
        try {
            LOGGER.debug("handleUnpack enter unpack ...");
            String path = getFilesPath(context);
            File filesDir = new File(path);
            if (filesDir.isDirectory()) {
                File[] files = filesDir.listFiles();
                for (File file : files) {
                    if (file.isFile()) {
                        String fileName = file.getName();
                        if (fileName.startsWith(prefix)) {
                            LOGGER.debug("handleUnpack begin to unpack : " + fileName);
                            // The expected size sits between the last '_' and the last '.' of the file name
                            long length = Long.parseLong(fileName.substring(fileName.lastIndexOf("_") + 1, fileName.lastIndexOf(".")));
                            // A size mismatch means an incomplete download, so the archive is
                            // discarded without unpacking.
                            if (length == file.length()) {
                                ZipUtil.unzip(path, fileName, path);
                            }
                            boolean res = file.delete();
                            LOGGER.debug("handleUnpack delete zip file : " + fileName + " result: " + res);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.error(e.toString());
        }
    }

    /**
     * Deletes prefixed directories in dir whose version compares lower than except; equal or newer
     * ones stay.
     */
    public static void deleteDirsExcept(String dir, String prefix, String except) {
        try {
            File dirFile = new File(dir);
            if (dirFile.exists() && dirFile.isDirectory()) {
                File[] files = dirFile.listFiles();
                for (File file: files) {
                    if (file.isDirectory()) {
                        String dirName = file.getName();
                        if (dirName.startsWith(prefix)
                                && VersionUtil.getInstance().compareVersion(dirName, except) < 0) {
                            File[] files2 = file.listFiles();
                            for (File file2 : files2) {
                                boolean res1 = file2.delete();
                                LOGGER.debug("deleteDirsExcept delete model file and config file: " + file2.getName() + " result: " + res1);
                            }
                            boolean res1 = file.delete();
                            LOGGER.debug("deleteDirsExcept delete model dir: " + dirName + " result: " + res1);
                        }
                    }

                }
            }
        }catch (Exception e) {
            LOGGER.error("deleteDirsExcept deleteDirs failed:", e);
        }
    }

    /**
     * The stream is closed by readBytes; a missing file yields null.
     */
    public static byte[] readFileBytes(String filePath) {
        try {
            InputStream is = new FileInputStream(filePath);
            return readBytes(is);
        } catch (Exception e) {
            LOGGER.error(e.toString());
        }
        return null;
    }

    public static String getModelConfigPath(Context context, String model) {
        return getFilePath(context, model) + File.separator + "model.config";
    }

    public static String getFilesPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static String readFileString(String filePath) {
        byte[] bytes = readFileBytes(filePath);
        if(bytes == null) {
            return null;
        }
        return new String(bytes);
    }

    /**
     * Creates only the last path level; a missing parent leaves the directory uncreated.
     */
    public static void createDir(String dirPath){
        try{
            File dir = new File(dirPath);
            if(!dir.exists()){
                dir.mkdir();
            }
        }
        catch(Exception e){
            LOGGER.warn("error:",""+e);
        }
    }

    public static boolean exists(String path) {
        File file = new File(path);
        return file.exists();
    }

    public static void deleteFile(String path){
        try{
            File dir = new File(path);
            if(dir.exists()){
                dir.delete();
            }
        }
        catch(Exception e){
            LOGGER.warn("error:",""+e);
        }
    }
}
