package vg;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Base64Utils {
    public static final int BUFFER_SIZE = 1024;

    /**
     * Uses the platform's default charset for the string bytes and DEFAULT flags, which accept
     * line breaks in the input.
     */
    public static byte[] decodeBase64(String data) {
        byte[] bytes = android.util.Base64.decode(data.getBytes(), android.util.Base64.DEFAULT);
        return bytes;
    }

    /**
     * 先根据byte 写入文件
     * @param b
     * @param outPutPath
     * @throws Exception
     */
    public static void writeBytes(byte[] b, String outPutPath) throws Exception {
        // Creates the parent directories and the file first; a path with no parent directory makes
        // getParentFile return null here.
        InputStream in = new ByteArrayInputStream(b);
        File file = new File(outPutPath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        file.createNewFile();

        // Streams are closed only on the normal path; an exception while writing leaves both open.
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[BUFFER_SIZE];
        int bytesRead;
        while ((bytesRead = in.read(buffer)) != -1) {
            out.write(buffer, 0, bytesRead);
            out.flush();
        }
        //关闭流
        out.close();
        in.close();
    }
    /**
     *  读取文件转成base64
     * @param outPutPath
     * @throws Exception
     */
    public static String readFileAsBase64(String outPutPath) throws Exception {
        byte[] b = readFileBytes(outPutPath);

        return encodeBase64(b);
    }

    /**
     * base64转文件
     * @param outPutPath
     * @param data
     * @throws Exception
     */
    public static void decodeBase64ToFile(String outPutPath, String data) throws Exception {
        byte[] bytes = decodeBase64(data);
        writeBytes(bytes, outPutPath);
    }

    /**
     * Returns null both when the file does not exist and when the guard refuses the read buffer,
     * so null does not mean the file is missing.
     */
    public static byte[] readFileBytes(String outPutPath) throws Exception {
        File file = new File(outPutPath);
        if (file.exists()) {
            InputStream in = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(2048);
            byte[] buffer = MemoryGuard.allocateBuffer(BUFFER_SIZE);
            // Returning here leaves the input stream opened above unclosed.
            if (buffer == null){
                return null;
            }
            int bytesRead;
            while ((bytesRead = in.read(buffer)) != -1) {
                bos.write(buffer, 0, bytesRead);
                bos.flush();
            }
            //关闭流
            bos.close();
            in.close();
            byte[] bytes = bos.toByteArray();
            return bytes;
        }
        return null;
    }


    /**
     * DEFAULT flags insert line breaks into long output, so the result matches decodeBase64 but is
     * not a single-line string.
     */
    public static String encodeBase64(byte[] data) {
        String base64 =   new String(android.util.Base64.encode(data, android.util.Base64.DEFAULT));

        return base64;
    }
}
