package util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class AssetReader {

    /**
     * 读取本地assets文件内容
     */
    public static String readAsset(Context context, String fileName) {
        // Returns null if the asset cannot be opened; read errors midway return the lines read so
        // far.
        AssetManager assetManager = context.getAssets();
        String string = null;
        try {
            InputStream is = assetManager.open(fileName);
            //建立一个字符流的输入
            InputStreamReader isr = null;
            try {
                isr = new InputStreamReader(is,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            //创建一个带缓冲的字符读取器
            BufferedReader br = new BufferedReader(isr);
            //每次读取的字符串行
            String line = null;
            //最终return的字符串大串
            StringBuffer result = new StringBuffer();


            //使用循环一行一行的读取文本中的信息
            try {
                // Each line, including the last, gets a trailing newline, so output ends with "\n"
                // whenever the file has content.
                while (true) {
                    if (!((line = br.readLine()) != null)) break;
                    result.append(line);
                    //补上换行符
                    result.append("\n");
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            string = result.toString();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return string;
    }
}
