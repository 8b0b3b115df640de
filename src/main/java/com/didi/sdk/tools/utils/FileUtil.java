package com.didi.sdk.tools.utils;

import androidx.annotation.NonNull;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

public abstract class FileUtil {
    public static final int KB = 1024;

    /**
     * MB fits in int, but GB and TB are long; GB is KB * MB in int arithmetic, which still fits
     * (2^30).
     */
    public static final int MB = KB * KB;

    public static final long GB = KB * MB;

    public static final long TB = KB * GB;

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        boolean isSuc = false;
        if (file.exists()) {
            isSuc = deleteRecursively(file);
        }
        return isSuc;
    }

    /**
     * 注意：请确认这是用来删除文件或目录的,不要传入导致系统崩溃的目录
     * <br/>用非递归的方式实现删除文件或目录
     *
     * @return 文件或目录存在时返回 true,否则返回 false
     */
    public static boolean deleteRecursively(File root) {
        // Deletes a file or a whole tree without recursion, so deep trees cannot overflow the call
        // stack.
        if (root == null || !root.exists()) {
            return false;
        }
        //用一个Stack来模拟递归过程
        Stack<File> stack = new Stack<>();
        Set<File> expanded = new HashSet<>();
        //将root的路径压入栈中
        stack.push(root);
        while (!stack.isEmpty()) {
            // The directory stays on the stack until its children have been handled; it is
            // deleted when it is empty or when it comes back to the top a second time.
            File file = stack.peek();//peek()方法用来返回栈顶的元素但不删除该元素
            if (file.isDirectory() && expanded.add(file)) {
                File[] files = file.listFiles();
                if (files == null || files.length <= 0) {
                    stack.pop().delete();//pop()方法用来移除栈顶的元素
                } else {
                    for (File file2 : files) {
                        stack.push(file2);
                    }
                }
            } else {
                stack.pop().delete();
            }
        }
        // Returns true whenever root existed, even if some delete calls failed.
        return true;
    }

    /**
     * 返回文件大小，单位：字节
     *
     * @param filePath 文件路径
     * @return 返回文件大小，单位：字节
     */
    public static final long getFileSize(String filePath) {
        return getFileSize(new File(filePath));
    }

    /**
     * 返回文件大小，单位：字节
     *
     * @return 返回文件大小，单位：字节
     */
    public static final long getFileSize(File root) {
        if (root == null || !root.exists()) {// 文件不存在则直接返回0
            return 0;
        }
        //使用Stack来模拟递归的过程,使用该方式计算文件或文件夹大小不会Crash
        Stack<File> stack = new Stack<>();
        long size = 0;
        stack.push(root);
        while (!stack.isEmpty()) {
            File file = stack.pop();
            // Directory entries add their own length too, so the total slightly exceeds the sum of
            // file contents.
            size += file.length();
            if (file.isDirectory()) {
                System.out.println(file.length());
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File file2 : files) {
                        stack.push(file2);
                    }
                }
            }
        }
        return size;
    }

    /**
     * 返回格式化后文件大小
     *
     * @param size 文件大小
     * @return 返回格式化后文件大小
     */
    @NonNull
    public static String formatFileSize(long size) {
        // Zero and negative sizes both give "0B".
        if (size <= 0) {
            return "0B";
        }

        // "#.00" gives no integer digit below 1, e.g. 0.5 becomes ".50"; 1536 gives "1.50KB".
        NumberFormat format = new DecimalFormat("#.00");
        if (size < KB) {
            return format.format(size) + "B";
        }
        if (size < MB) {
            return format.format(size * 1.0 / KB).toString() + "KB";
        }
        if (size < GB) {
            return format.format(size * 1.0 / MB).toString() + "MB";
        }
        if (size < TB) {
            return format.format(size * 1.0 / GB).toString() + "GB";
        }
        return format.format(size * 1.0 / TB).toString() + "TB";
    }
}
