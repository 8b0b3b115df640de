package e70;

import android.content.Context;
import android.content.Intent;
import android.nfc.Tag;

import readercore.InfoKey;

/**
* 读卡业务接口
*/
public interface CardReader {

    /**
     * 初始化
     * @param context
     */
    public void initialize(Context context);

    /**
     * 开始工作
     * @param context
     * @param timeout
     */
    public void start(final Context context, final int timeout);

    /**
     * 停止工作
     */
    public void stop();

    /**
     * 释放资源
     */
    public void release();

    /**
     * 设置是否启用声音反馈
     * @param enable
     */
    public void setSoundEnabled(boolean enable);
    
    /**
     * 设置是否启用震动反馈
     * @param enable
     */
    public void setVibrateEnabled(boolean enable);

    /**
     * 开始读卡
     * @param callback
     * @param handler
     */
    public void read(readercallback.ReadRequest callback, final readercallback.ResultCallback handler);

    /**
     * 设置是否输出日志
     * @param enabled
     */
    public void setLogEnabled(boolean enabled);

    /**
     * 返回SDK版本信息
     * @return
     */
    public String getSdkVersion();

    /**
     * 设置超时时间
     * @param secnd
     */
    public void setTimeout(int secnd);

    /**
     * 设置重试次数
     * @param count
     */
    public void setRetryCount(int count);

    /**
     * 获取指定参数的信息
     * @param paramId 参数标识
     */
    public String getInfo(InfoKey paramId);
    /**
     * 是否支持此卡
     * 
     * @param clazzType
     *            卡类型，(身份证CardType.IDCARD ，银行卡CardType.CARD,电子芯片CardType.ECCARD)
     * @return 是否支持
     */
    public boolean isSupported(int clazzType);

    /**
     * 打开或关闭nfc功能
     *
     * @param enabled
     *            true 打开 false 关闭
     */
    public void setNfcEnabled(boolean enabled);

    /**
     * 读取NFC标签
     *
     * @param callback
     *            结果回调
     */
    public void readNfc(Tag tag, readercallback.ResultCallback callback);


    /**
     * 处理NFC Intent
     *
     * @param id
     *            回调
     */
    public void handleIntent(Intent intent, readercallback.ResultCallback id);

    /**
     * 设置回调接口
     *
     * @param callback
     */
    public void setCallback(readercallback.ReaderCallback callback);

}
