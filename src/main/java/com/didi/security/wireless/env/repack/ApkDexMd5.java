/*
 * Fingerprints the dex code of an APK or a bare dex file. For each dex it records the name, an MD5
 * hex digest of its bytes, the total number of class definitions and the class names that pass the
 * configured prefix filter, and adds these to a JSON array. getDexMd5 settles the path, then
 * either hashes a single ".dex" file or walks the zip through scanZip. Both routes share readAll,
 * md5Hex, extractClassNames and addDexEntry. Class names are parsed straight from the dex header
 * and its string, type and class-def tables, with bounds checks throughout. Failures are
 * swallowed, and whatever was collected is returned.
 */
package com.didi.security.wireless.env.repack;

import android.content.Context;

import com.didi.security.wireless.apollo.json.ApolloConfigCenter;
import com.didi.security.wireless.apollo.json.bean.ScanClassConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONObject;

import wv.Logger;

public final class ApkDexMd5 {
    public static final int BUFFER_SIZE = 16 * 1024;

    private ApkDexMd5() {
    }

    /**
     * Returns an empty array when no path is found or the path is not an existing regular file.
     * The filter config is fetched once and reused for every dex.
     */
    public static JSONArray getDexMd5(String apkPath, Context context) {
        JSONArray result = new JSONArray();
        String path = resolveApkPath(apkPath, context);
        if (path == null || path.length() == 0) {
            return result;
        }
        File file = new File(path);
        if (!file.exists() || !file.isFile()) {
            return result;
        }
        ScanClassConfig config = ApolloConfigCenter.getInstance().getScanClassConfig();
        try {
            // The ".dex" decision uses only the file name. Any other file is opened as a zip; a
            // non-zip ends in the swallowed exception and an empty result.
            if (isDexFile(path)) {
                byte[] data = readFile(file);
                addDexEntry(result, file.getName(), md5Hex(data), extractClassNames(data),config);
                return result;
            }
            scanZip(file, result,config);
        } catch (Throwable ignored) {
        }
        Logger.log("classCount all: " + result.length());
        return result;
    }

    public static JSONArray getDexMd5(Context context, String apkPath) {
        return getDexMd5(apkPath, context);
    }

    /**
     * A non-empty explicit path wins. Otherwise the context's own package code path is used, and
     * null is returned when neither is available.
     */
    public static String resolveApkPath(String apkPath, Context context) {
        if (apkPath != null && apkPath.length() > 0) {
            return apkPath;
        }
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageCodePath();
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static void scanZip(File file, JSONArray result, ScanClassConfig config) throws Exception {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(file);
            List<ZipEntry> entries = new ArrayList<ZipEntry>();
            Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
            while (enumeration.hasMoreElements()) {
                ZipEntry entry = enumeration.nextElement();
                // Only top-level classes.dex and classesN.dex entries qualify, so dex files under
                // subdirectories are skipped.
                if (entry != null && !entry.isDirectory() && isDexEntryName(entry.getName())) {
                    entries.add(entry);
                }
            }
            // Sorting by numeric index gives classes.dex, classes2.dex, ..., classes10.dex, rather
            // than zip order or string order, where "classes10" would come before "classes2".
            Collections.sort(entries, new Comparator<ZipEntry>() {
                @Override
                public int compare(ZipEntry left, ZipEntry right) {
                    return dexOrder(left.getName()) - dexOrder(right.getName());
                }
            });
            for (ZipEntry entry : entries) {
                byte[] data = readEntry(zipFile, entry);
                addDexEntry(result, entry.getName(), md5Hex(data), extractClassNames(data),config);
            }
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public static int dexOrder(String name) {
        return parseDexIndex(name);
    }

    /**
     * Rejects any name containing '/', then accepts "classes.dex" or "classes" followed by one or
     * more ASCII digits and ".dex". So "classes2.dex" passes, while "classesA.dex" and
     * "classes.dex.bak" fail.
     */
    public static boolean isDexEntryName(String name) {
        if (name == null || name.indexOf('/') >= 0 || name.contains("../")) {
            return false;
        }
        if ("classes.dex".equals(name)) {
            return true;
        }
        if (!name.startsWith("classes") || !name.endsWith(".dex")) {
            return false;
        }
        String digits = name.substring("classes".length(), name.length() - ".dex".length());
        if (digits.length() == 0) {
            return false;
        }
        for (int i = 0; i < digits.length(); i++) {
            char c = digits.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * classes.dex counts as index 1, so it sorts before classes2.dex. A digit string too large for
     * int maps to Integer.MAX_VALUE.
     */
    public static int parseDexIndex(String name) {
        if ("classes.dex".equals(name)) {
            return 1;
        }
        try {
            return Integer.parseInt(name.substring("classes".length(), name.length() - ".dex".length()));
        } catch (Throwable ignored) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * classCount holds the unfiltered total, while "classes" lists only names that pass the
     * filter, so the two can differ. A null name or digest adds nothing.
     */
    public static void addDexEntry(JSONArray result, String name, String md5, List<String> classes,ScanClassConfig config) {
        if (name == null || md5 == null) {
            return;
        }
        try {
            JSONObject item = new JSONObject();
            item.put("name", name);
            item.put("md5", md5);
            JSONArray arr = new JSONArray();
            if (classes != null) {
                for (String className : classes) {
                    if (DexClassNameStore.passesFilter(className,config.filter)) {
                        arr.put(className);
                    }
                }
            }
            item.put("classCount", classes == null ? 0 : classes.size());
            item.put("classes", arr);
            result.put(item);
        } catch (Throwable ignored) {
        }
    }

    public static List<String> extractClassNames(byte[] data) {
        List<String> result = new ArrayList<String>();
        // Input shorter than 112 bytes, or without the magic, yields an empty list. Every header
        // field read below lies inside that span.
        if (data == null || data.length < 112 || !isDexHeader(data)) {
            return result;
        }
        try {
            int fileSize = readLeInt(data, 32);
            int stringIdsSize = readLeInt(data, 56);
            int stringIdsOff = readLeInt(data, 60);
            int typeIdsSize = readLeInt(data, 64);
            int typeIdsOff = readLeInt(data, 68);
            int classDefsSize = readLeInt(data, 96);
            int classDefsOff = readLeInt(data, 100);
            // A header file size that is non-positive or larger than the buffer falls back to the
            // buffer length, so all later bounds use the smaller value.
            int limit = fileSize > 0 && fileSize <= data.length ? fileSize : data.length;

            // The tables are validated once up front, so the per-class reads below stay inside
            // limit.
            if (!isValidTable(typeIdsOff, typeIdsSize, 4, limit) ||
                    !isValidTable(stringIdsOff, stringIdsSize, 4, limit) ||
                    !isValidTable(classDefsOff, classDefsSize, 32, limit)) {
                return result;
            }
            // Each class_def starts with its type index. The chain runs from that index to a
            // type_ids entry, then to a string_ids entry, then to a string data offset; any
            // out-of-range step skips just that class.
            for (int index = 0; index < classDefsSize; index++) {
                int classType = readLeInt(data, classDefsOff + index * 32);
                if (classType < 0 || classType >= typeIdsSize) {
                    continue;
                }
                int stringIndex = readLeInt(data, typeIdsOff + classType * 4);
                if (stringIndex < 0 || stringIndex >= stringIdsSize) {
                    continue;
                }
                int dataOffset = readLeInt(data, stringIdsOff + stringIndex * 4);
                if (dataOffset <= 0 || dataOffset >= limit) {
                    continue;
                }
                String descriptor = readMutf8String(data, dataOffset, limit);
                String className = toClassName(descriptor);
                if (className != null) {
                    result.add(className);
                }
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * An empty table passes whatever its offset. Otherwise the end is computed in long to avoid
     * int overflow: offset 112, size 10 and item size 4 end at 152, which passes only if limit is
     * at least 152.
     */
    public static boolean isValidTable(int offset, int size, int itemSize, int limit) {
        if (size == 0) {
            return true;
        }
        if (offset <= 0 || size < 0 || itemSize <= 0 || offset > limit) {
            return false;
        }
        return (long) offset + (long) size * (long) itemSize <= limit;
    }

    /**
     * Checks the "dex\n" magic and the NUL that ends the version field. The version digits in
     * bytes 4 to 6 are not checked.
     */
    public static boolean isDexHeader(byte[] data) {
        return data[0] == 'd'
                && data[1] == 'e'
                && data[2] == 'x'
                && data[3] == '\n'
                && data[7] == '\0';
    }

    /**
     * Strips leading '[' dimensions from a descriptor and converts it to a dotted name.
     * "[Lcom/a/B;" becomes "com.a.B", while primitive descriptors such as "[[I" return null.
     */
    public static String toClassName(String descriptor) {
        if (descriptor == null || descriptor.length() < 3) {
            return null;
        }
        int dim = 0;
        while (dim < descriptor.length() && descriptor.charAt(dim) == '[') {
            dim++;
        }
        if (dim >= descriptor.length()
                || descriptor.charAt(dim) != 'L'
                || descriptor.charAt(descriptor.length() - 1) != ';') {
            return null;
        }
        return descriptor.substring(dim + 1, descriptor.length() - 1).replace('/', '.');
    }

    public static String readMutf8String(byte[] data, int offset, int limit) {
        // Skip the ULEB128 length prefix, then read up to the terminating zero byte.
        int pos = offset;
        // Bytes with the high bit set continue the length prefix; the increment below steps over
        // its final byte.
        while (pos < limit && (data[pos] & 0x80) != 0) {
            pos++;
        }
        pos++;
        int start = pos;
        while (pos < limit && data[pos] != 0) {
            pos++;
        }
        // An empty string returns null, as does a length prefix that runs up to limit. A string
        // with no terminator before limit is cut at limit.
        if (pos <= start || pos > limit) {
            return null;
        }
        try {
            return new String(data, start, pos - start, "UTF-8");
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * An offset outside the buffer returns -1, which every caller's range check rejects. For
     * example, bytes 01 02 00 00 read as 0x0201, which is 513.
     */
    public static int readLeInt(byte[] data, int offset) {
        if (offset < 0 || offset + 4 > data.length) {
            return -1;
        }
        return (data[offset] & 0xff)
                | ((data[offset + 1] & 0xff) << 8)
                | ((data[offset + 2] & 0xff) << 16)
                | ((data[offset + 3] & 0xff) << 24);
    }

    public static boolean isDexFile(String path) {
        return path != null && path.toLowerCase(Locale.US).endsWith(".dex");
    }

    public static byte[] readFile(File file) throws Exception {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return readAll(in);
        } finally {
            closeQuietly(in);
        }
    }

    public static byte[] readEntry(ZipFile zipFile, ZipEntry entry) throws Exception {
        InputStream in = null;
        try {
            in = zipFile.getInputStream(entry);
            return readAll(in);
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Reads until end of stream and leaves closing to the caller.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        int count;

        while ((count = in.read(buffer)) != -1) {
            if (count > 0) {
                out.write(buffer, 0, count);
            }
        }

        return out.toByteArray();
    }

    /**
     * Hashes the whole buffer in one step and returns 32 lowercase hex characters.
     */
    public static String md5Hex(byte[] data) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(data);
        return toHex(digest.digest());
    }

    /**
     * Each byte becomes two lowercase digits, high nibble first: 0xAB gives "ab" and 0x05 gives
     * "05".
     */
    public static String toHex(byte[] data) {
        char[] digits = "0123456789abcdef".toCharArray();
        char[] chars = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            int value = data[i] & 0xff;
            chars[i * 2] = digits[value >>> 4];
            chars[i * 2 + 1] = digits[value & 0x0f];
        }
        return new String(chars);
    }

    /**
     * Close errors are ignored so they never replace the result or an earlier exception.
     */
    public static void closeQuietly(InputStream in) {
        if (in == null) {
            return;
        }

        try {
            in.close();
        } catch (IOException ignored) {
        }
    }
}
