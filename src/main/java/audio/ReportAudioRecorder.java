package audio;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;

import com.didi.sdk.keyreport.R;
import com.didi.sdk.keyreport.tools.ReportLog;
import com.peltelin.driver.util.SystemServiceUtil;

import logging.ReportLogger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import constants.RecordConstants;

    /**
     * 录音器，录音格式AMR NB
     */
    public class ReportAudioRecorder {

        public static final int REQUEST_RECORD_AUDIO = 13;

        public String outputDir;

        /**
         * 输出文件路径
         */
        public File outputFile;

        /**
         * 输出文件名称
         */
        public String fileName;
        public MediaRecorder recorder;
        public final SimpleDateFormat dateFormat;
        public boolean recording;
        public RecordCallback callback;
        public AudioManager audioManager;
        public AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int audioFocus) {

                switch (audioFocus) {

                    case AudioManager.AUDIOFOCUS_GAIN:

                        break;

                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:

                        break;

                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:

                        break;

                    // Only a permanent loss reports an interruption. Transient losses and gains
                    // are ignored, and focus is abandoned so this listener gets no further
                    // changes.
                    case AudioManager.AUDIOFOCUS_LOSS:

                        if (callback != null) {

                            callback.onRecordInterrupted(recorder);
                        }

                        audioManager.abandonAudioFocus(this);
                        break;
                }
            }
        };

        public ReportAudioRecorder(String outputDir, RecordCallback callback) {
            this.outputDir = outputDir;
            this.dateFormat = new SimpleDateFormat("yyyyMMddhhmmssSSS");
            this.callback = callback;
        ensureOutputDir();
    }

    public boolean isRecording() {

        return recording;
    }

    /**
     * 真正开始录音
     */
    public final void startRecording() {
        // start is only valid after a successful prepare. The flag is set after start, so if start
        // throws, recording stays false.
        recorder.start();
        recording = true;

        if (callback != null) {

            callback.onRecordStarted(recorder);
        }
    }

    /**
     * 获取录音文件时长
     */
    public synchronized int getOutputDuration(Context context) {
        if (outputFile != null && outputFile.exists()) {
            // create returns null when the file cannot be opened as media. The duration is in
            // milliseconds, and the player is released at once.
            MediaPlayer mediaPlayer = MediaPlayer.create(context, Uri.fromFile(outputFile));
            if (mediaPlayer == null) {
                return 0;
            }
            int duration = mediaPlayer.getDuration();
            mediaPlayer.release();
            return duration;
        } else {
            return 0;
        }
    }

    public final void playStartTone(Context context) {

        // GET CURRENT VOLUME AND MAX VOLUME
        AudioManager audioManager = (AudioManager) SystemServiceUtil.getSystemService(context, Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);

        // START TONE
        final MediaPlayer tone = MediaPlayer.create(context, R.raw.report_dd_speech_asr);
        setVolumeAndPlay(tone, curVolume, maxVolume);

        // The tone is stopped and released 2000 ms later on the calling thread's looper. Handler()
        // needs that thread to have a Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tone != null) {
                    tone.stop();
                    tone.release();
                }
            }
        }, 2000);
    }

    public final void setVolumeAndPlay(MediaPlayer player, int curVolume, int maxVolume) {

        // The ring stream's level is used as a fraction, for example 5 of 7 gives about 0.714 on
        // both channels.
        float streamVolume = (float) curVolume / (float) maxVolume;
        player.setVolume(streamVolume, streamVolume);
        player.start();
    }

    /**
     * 停止录音
     *
     * @param willNotify 停止录音后是否需要提示用户
     * @return 返回录音文件路径
     */
    public synchronized String stopRecording(Activity activity, boolean willNotify) {
        // finishRecording must run before release, because it needs the live recorder to stop and
        // reset it. Afterwards recorder is null, so any later call that uses it needs initRecorder
        // first.
        String outputFile = finishRecording(activity, willNotify);

        try {
            recorder.setOnInfoListener(null);
            recorder.release();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        recorder = null;
        recording = false;
        return outputFile;
    }


    public synchronized void resumeRecording(Activity activity) {
        initRecorder(activity);
    }

    public final synchronized void prepareRecorder(Activity activity) {

        try {
            ensureOutputDir();
            // -------------------------------------------- //
            // 准备要输出的文件
            // 使用时间戳格式化文件名
            this.fileName = dateFormat.format(new Date()) + ".amr";

            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setAudioEncodingBitRate(65536);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setMaxDuration(RecordConstants.RECORD_AUDIO_DURATION);
            // -------------------------------------------- //
            // 输出到文件
            outputFile = new File(outputDir, fileName);
            recorder.setOutputFile(outputFile.getAbsolutePath());

            recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mediaRecorder, int what, int extra) {

                    if (callback != null) {

                        callback.onRecordError(mediaRecorder, what, extra);
                    }
                }
            });
            // -------------------------------------------- //
            // 准备录音
            try {
                recorder.prepare();
            } catch (Exception t) {
                if (callback != null) {
                    callback.onRecordException(t);
                }

                ReportLogger.logFormatted("ONE_KEY_REPORT_BAMAI", "resumeAudioRecord  recorder Exception: %s", t.getMessage());
                // When prepare fails, focus is never requested and the recorder is not started.
                // The caller learns of this only through onRecordException.
                return;
            }
            // 开始录音
            try {
                audioManager = (AudioManager) SystemServiceUtil.getSystemService(activity, Context.AUDIO_SERVICE);

                // Recording starts only when focus is granted. If focus is refused, the recorder
                // stays prepared but not started, and recording stays false.
                if (audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

                    // START TONE
                    playStartTone(activity);

                    // START RECORDING
                    startRecording();
                } else {
                    ReportLog.log("ReportJoey", "requestAudioFocus failed.");
                }
            } catch (Exception te) {
                if (callback != null) {
                    callback.onRecordException(te);
                }

                ReportLogger.logFormatted("ONE_KEY_REPORT_BAMAI", "requestAudioFocus exception : %s", te.getMessage());
            }
        } catch (Exception e) {

            if (callback != null) {
                callback.onRecordException(e);
            }

            ReportLogger.logFormatted("ONE_KEY_REPORT_BAMAI", "resumeAudioRecord exception : %s ", e.getMessage());
        }

    }

    /**
     * A fresh MediaRecorder is built on every call. The info listener must be set before prepare
     * so that max-duration events reach the callback.
     */
    public final void initRecorder(Activity activity) {
        recorder = new MediaRecorder();

        recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {

                if (callback != null) {
                    callback.onRecordInfo(mediaRecorder, what, extra);
                }
            }
        });

        prepareRecorder(activity);
    }

    /**
     * @return 当前音量的分贝值
     */
    public final double getAmplitudeDb() {
        if (recorder == null) {
            return 0;
        }

        // 最大振幅按600缩放后换算为分贝
        int MAX = recorder.getMaxAmplitude() / 600;

        // Worked example: a max amplitude of 32767 gives 32767 / 600 = 54, and 20 * log10(54) ≈
        // 34.6, truncated to 34 dB. Any peak under 1200 gives MAX ≤ 1 and so 0. getMaxAmplitude
        // reports the peak since its previous call, so each call covers only the interval since
        // the last one.
        return MAX > 1 ? (int) (20 * Math.log10(MAX)) : 0;
    }

        public final void ensureOutputDir() {
            File file = new File(outputDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        public boolean hasRecordedFile() {
            // An existing but empty file counts as no recording.
            return outputFile != null && outputFile.exists() && outputFile.length() > 0;

        }

        /**
         * 真正完成录音
         */
        public final synchronized String finishRecording(Activity activity, boolean willNotify) {
            try {
                // stop throws if the recorder never started or captured no data. The exception is
                // swallowed so that reset and the focus release below still run.
                recorder.stop();
            } catch (Exception ex) {
            }

            String path = null;
            try {

                if (willNotify) {
                    // START TONE
                    playStartTone(activity);
                }

                // reset runs after stop so the recorder is back in its idle state before
                // stopRecording releases it.
                recorder.reset();

                // 关掉录音焦点
                audioManager.abandonAudioFocus(focusListener);
            } catch (Exception e) {
            }

            // fileName stays null only when prepareRecorder never reached the naming step. The
            // returned path is rebuilt from outputDir and fileName, not read from outputFile.
            if (fileName == null)
                return path;

            // 返回要输出的文件路径
            path = new File(outputDir, fileName).getAbsolutePath();
            return path;
        }

        public boolean setOutputFile(File outputFile) {
            this.outputFile = outputFile;
            return true;
        }

        /**
         * @return 文件对象
         */
        public File getOutputFile() {
            return outputFile;
        }

        public int getVolumeLevel() {

            double amplitudeDb = getAmplitudeDb();

            int volumeLevel = 0;

            // Maps the dB value onto levels starting at 2. Values below 10, including the 0
            // returned when no recorder exists, give level 2.
            if (amplitudeDb < 10) {
                volumeLevel = 2;
            } else if (amplitudeDb >= 10 && amplitudeDb < 15) {
                volumeLevel = 3;
            } else if (amplitudeDb >= 15 && amplitudeDb < 20) {
                volumeLevel = 4;
            } else if (amplitudeDb >= 20 && amplitudeDb < 25) {
                volumeLevel = 5;
            } else if (amplitudeDb >= 25 && amplitudeDb < 30) {
                volumeLevel = 6;
            } else if (amplitudeDb >= 30 && amplitudeDb < 35) {
                volumeLevel = 7;
            } else if (amplitudeDb >= 35) {
                volumeLevel = 3;
            }

            return volumeLevel;
        }

        public boolean deleteOutputFile() {
            // Only the file this object currently points to is deleted. It returns false when no
            // file was ever set.
            if (outputFile != null)
                return outputFile.delete();
            else
                return false;
        }

        public interface RecordCallback {

            void onRecordStarted(MediaRecorder mediaRecorder);

            void onRecordInfo(MediaRecorder mediaRecorder, int what, int extra);

            void onRecordError(MediaRecorder mediaRecorder, int what, int extra);

            void onRecordException(Exception exception);

            void onRecordInterrupted(MediaRecorder mediaRecorder);
    }

}
