package com.didichuxing.apollo.sdk.utils;

import com.didichuxing.apollo.sdk.log.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.io.IOUtils;

public class GzipUtil {
	
    /**
     * 解压缩
     */
    public static String decompress(InputStream is) throws Exception {
        GZIPInputStream gzipInputStream = null;
        try {
            gzipInputStream = new GZIPInputStream(is);
            return IOUtils.toString(gzipInputStream);
        } finally {
            if (null != gzipInputStream) {
            	try{
            		gzipInputStream.close();
            	}catch (IOException e) {
                    LogUtils.log(e.getMessage());
				}
            }
        }
    }
    
    /**
     * 压缩
     */
    public static byte[] compress(byte[] data) throws Exception {
        ByteArrayOutputStream bos = null;
        GZIPOutputStream gzip = null;
        try {
            bos = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(bos);
            // finish() writes the gzip trailer; without it toByteArray() would return a truncated
            // stream that cannot be decompressed.
            gzip.write(data);
            gzip.finish();
            byte[] ret = bos.toByteArray();
            return ret;
        } finally {
            if (null != gzip) {
            	try{ gzip.close(); } catch (IOException e) {
                    LogUtils.log(e.getMessage());
				}
            }
        }
    }
}
