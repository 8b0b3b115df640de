package com.didichuxing.bigdata.dp.locsdk.common.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip helpers that treat text as UTF-8 in both directions, so compress and decompress round-trip
 * a string only when both sides use this class or the same charset.
 */
public class GzipUtils {

    public static String decompress(byte[] originalByte) throws IOException {
        // Null or empty input yields null rather than an empty string, so callers must null-check
        // the result.
        if(originalByte==null||originalByte.length==0){
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(originalByte);
        GZIPInputStream gunzip = new GZIPInputStream(in);
        byte[] buffer = new byte[1024];
        int n;
        // read returns -1 at end of stream; stopping on anything not positive also ends the loop
        // on a zero-length read.
        while ((n = gunzip.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        gunzip.close();
        out.close();
        // Decoded only after the whole stream is buffered, so a multi-byte UTF-8 character split
        // across two 1024-byte reads still decodes correctly.
        return out.toString("UTF-8");
    }

    public static byte[] compress(String content) throws IOException {
        if(content==null||content.length()==0){
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(content.getBytes("UTF-8"));
        // close finishes the gzip trailer; calling toByteArray before this would return a
        // truncated, unreadable stream.
        gzip.close();
        out.close();
        return out.toByteArray();
    }

    /**
     * Returns the absolute path on success and null on any IO failure, after deleting the partial
     * file. The input stream is always closed, even though the caller passed it in.
     */
    public static String unzipToFile(InputStream is, File file){
        try (GZIPInputStream gzip = new GZIPInputStream(is);FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int n;
            while ((n = gzip.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            if(file.exists()){
                file.delete();
            }
        } finally {
            try {
                if(is!=null){
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
