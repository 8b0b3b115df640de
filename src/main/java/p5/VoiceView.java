package p5;

/**
 * 语音界面
 **/
public interface VoiceView {


    /**
     * Status values are ints whose meaning is set by the implementation.
     */
    void showTitle(String title);

    void onClose();


    void setStatus(int status);

    /**
     * 更换dialog
     */
    void showDialog(String title, String subTitle);


    void setPanelVisible(boolean visible);

    /**
     * 重置语音界面
     */
    void reset();

    /**
     * 设置音量的大小
     */
    void setProgress(float volume);

    /**
     * 是否正在显示
     */
    boolean isShowing();


    /**
     * 是否在录音
     */
    void setRecording(boolean recording, Callback callback);


    void setVoiceEnabled(boolean enabled);
}
