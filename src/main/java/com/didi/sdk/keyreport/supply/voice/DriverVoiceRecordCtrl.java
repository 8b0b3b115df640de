package com.didi.sdk.keyreport.supply.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.didi.sdk.keyreport.supply.SupplyTextVoicePicView;
import com.didi.sdk.keyreport.tools.CommonUtil;

import logging.LogUtil;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DriverVoiceRecordCtrl {


    @Retention(RetentionPolicy.SOURCE)
    public @interface VoiceState{
        int TORECORD = 0;
        int RECORDING = 1;
        int RECORDED = 2;
        int PLAYING = 3;
        int PLAYED = 4;
    }

    public static int RecordErrorCode_DataSource = 101;

    public static int RecordErrorCode_Duration = 102;

    public static int RecordErrorCode_EXCESAVE = 103;

    public static final String TAG = "DriverVoiceRecordCtrl";

    public static final String VOICE_DIR = "didi_report/";

    public static final String VOICE_FILE_PREFIX = "supply_voice_tmp_";

    public final Context context;

    public int voiceState = VoiceState.TORECORD;

    public long durationMs;

    public File voiceFile;

    public VoiceRecordListener listener;

    public final com.didi.sdk.keyreport.supply.voice.VoiceRecorder recorder;

    public MediaPlayer mediaPlayer;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface VoiceRecordListener {
        void onRecording();
        void onRecorded(long durationSeconds);
        void onPlaying();
        void onPlayed();
        void onRecordRemoved();
        void onError(int errorCode, @Nullable String msg, @Nullable Exception exception);
    }

    public DriverVoiceRecordCtrl(Context context, VoiceRecordListener listener) {
        this.context = context;
        this.listener = listener;
        recorder = new com.didi.sdk.keyreport.supply.voice.VoiceRecorder();

        initRecorder();
    }

    private void initRecorder() {
        recorder.setRecordCallback(new com.didi.sdk.keyreport.supply.voice.VoiceRecorder.RecordCallback() {

            @Override
            public void onRecordingStarted() {
                voiceState = VoiceState.RECORDING;
                log("onRecording  voiceState: " + stateName(voiceState));

                if (listener != null) {
                    listener.onRecording();
                }
            }

            @Override
            public void onAudioData(BlockingQueue<byte[]> dataQueue) {
                // File writing runs off the recorder callback thread on a single-thread executor,
                // so successive saves run one at a time in submission order.
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        long fileDuration = 0;
                        File newVoiceFile = null;
                        try {
                            boolean isNeedProcess = !SupplyTextVoicePicView.IS_LOCAL_TEST;

                            if (isNeedProcess) {
                                // The lowercase "hh" gives a 12-hour clock, so names differ only
                                // by the millisecond part and the date; "SSS" keeps rapid
                                // consecutive recordings distinct.
                                String dateFormat = new SimpleDateFormat("yyyyMMddhhmmssSSS", Locale.getDefault()).format(new Date());
                                String fileName = VOICE_FILE_PREFIX + dateFormat + ".wav";
                                newVoiceFile = new File(context.getExternalFilesDir("images"), VOICE_DIR + fileName);
                                if(newVoiceFile.getParentFile() != null) {
                                    newVoiceFile.getParentFile().mkdirs();
                                }
                                // 16 kHz, 16 bit, mono
                                fileDuration =  dataQueue != null && dataQueue.size() > 0 ? CommonUtil.writeWavFile(dataQueue, newVoiceFile.getAbsolutePath(), 16000, 16, 1) : 0;
                            } else {
                                // fixed sample file for local testing
                                fileDuration = 25*1000;
                                String fileName = VOICE_FILE_PREFIX + "20250313063959484" + ".wav";
                                newVoiceFile = new File(context.getCacheDir(), VOICE_DIR + fileName);
                            }
                        }  catch (Exception e) {
                            e.printStackTrace();
                            log("onRecorded  err: " + e);

                            final Exception saveError = e;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    voiceState = VoiceState.TORECORD;
                                    if(listener != null){
                                        listener.onError(RecordErrorCode_EXCESAVE, "Exception in saving voice file", saveError);
                                    }
                                }
                            });
                            return;
                        }

                        final long durationMS = fileDuration;
                        final File voiceFilePath = newVoiceFile;

                        // Results are applied on the main thread, so fields and listener callbacks
                        // are only touched there, not on the single-thread executor.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                voiceState = VoiceState.RECORDED;
                                voiceFile = voiceFilePath;
                                durationMs = durationMS;
                                // A negative duration from the WAV writer is clamped to 0 so
                                // getDurationSeconds never yields a negative count.
                                if (durationMs <= 0) {
                                    durationMs = 0;
                                }

                                log("onRecorded  voiceFilePath: " + (voiceFilePath != null ? voiceFilePath.getAbsolutePath() : "null") + ", durationMS: " + durationMS + ", voiceState: " + stateName(voiceState));

                                long duration = getDurationSeconds();
                                // Recordings shorter than one second truncate to 0 seconds (e.g.
                                // 900 ms / 1000 = 0) and are discarded as an error, not reported
                                // as recorded.
                                if(duration <= 0){
                                    // This resets state and durationMs but keeps the file; the
                                    // file is deleted just below instead, and voiceFile is then
                                    // cleared.
                                    removeVoiceRecord(false, false);
                                    if(voiceFile != null && voiceFile.exists()){
                                        voiceFile.delete();
                                        voiceFile = null;
                                    }
                                    voiceState = VoiceState.TORECORD;

                                    if(listener != null){
                                        listener.onError(RecordErrorCode_Duration, "Recording duration<=0", null);
                                    }
                                }else {
                                    if(listener != null){
                                        listener.onRecorded(duration);
                                    }
                                }
                            }
                        });
                    }
                });
            }

        });
    }

    /**
     * Returns an empty string for values outside VoiceState; used for logging only.
     */
    public final String stateName(@VoiceState int state) {
        switch (state) {
            case VoiceState.PLAYED:
                return "PLAYED";
            case VoiceState.PLAYING:
                return "PLAYING";
            case VoiceState.RECORDED:
                return "RECORDED";
            case VoiceState.RECORDING:
                return "RECORDING";
            case VoiceState.TORECORD:
                return "TORECORD";

            default:
                return "";
        }
    }

    /**
     * Only stops when recording is in progress; the saved result then arrives through onAudioData.
     */
    public boolean stopVoiceRecordingIfNeed() {
        log("stopVoiceRecordingIfNeed  voiceState: " + stateName(voiceState));

        if (voiceState == VoiceState.RECORDING) {
            return recorder.stopRecording();
        }

        return false;
    }

    /**
     * Advances the state machine one step per call: start, stop, play, or stop playback, depending
     * on the current state.
     */
    public boolean processVoiceFlow() {
        log("processVoiceFlow  state: " + stateName(voiceState));
        boolean stateFlowProcessed = true;

        switch (voiceState) {
            case VoiceState.TORECORD:
                stateFlowProcessed = recorder.startRecording();
                break;

            case VoiceState.RECORDING:
                stateFlowProcessed = recorder.stopRecording();
                break;

            case VoiceState.RECORDED:
            case VoiceState.PLAYED:
                stateFlowProcessed = playVoiceRecord();
                break;

            case VoiceState.PLAYING:
                finishPlayback();
                break;

            // Unknown state values report that nothing was processed.
            default:
                stateFlowProcessed = false;
                break;
        }

        return stateFlowProcessed;
    }

    /**
     * Returns false without changing state when there is no file on disk or the player cannot be
     * created.
     */
    public final boolean playVoiceRecord() {
        if (voiceFile == null || !voiceFile.exists()) {
            return false;
        }

        // Kept so an exception during playback setup restores the prior state (RECORDED or PLAYED)
        // instead of leaving PLAYING.
        int savedState = voiceState;

        try {
            // Any earlier player is released first so only one MediaPlayer is held at a time.
            releasePlayer();

            mediaPlayer = MediaPlayer.create(context, Uri.fromFile(voiceFile));
            if (mediaPlayer == null) {
                log("playVoiceRecord  Fail to create MediaPlayer, return");
                return false;
            }

            mediaPlayer.start();

            voiceState = VoiceState.PLAYING;
            if(listener != null){
                listener.onPlaying();
            }

            // The completion listener is attached after start(); it moves state to PLAYED without
            // releasing the player, which is released on the next play, remove or release.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    voiceState = VoiceState.PLAYED;
                    if(listener != null){
                        listener.onPlayed();
                    }
                }
            });
            return true;

        } catch (Exception e) {
            e.printStackTrace();

            voiceState = savedState;
            log("playVoiceRecord  err: " + e + ", reset voiceState: " + stateName(voiceState));
        }
        return false;
    }

    /**
     * Always resets to TORECORD and stops playback; the file is deleted only when isNeedDeleteFile
     * is true, and voiceFile itself is left set.
     */
    public void removeVoiceRecord(boolean isNeedCallback, boolean isNeedDeleteFile) {
        voiceState = VoiceState.TORECORD;
        log("removeVoiceRecord  voiceState: " + stateName(voiceState) + ", callbackRemoved: " + isNeedCallback);

        releasePlayer();

        discardRecording(isNeedDeleteFile);

        if(isNeedCallback && listener != null){
            listener.onRecordRemoved();
        }
    }
    /**
     * Whole seconds, truncated: 25000 ms gives 25, 1999 ms gives 1.
     */
    public long getDurationSeconds() {
        long duration = 0l;
        if(durationMs >= 0) {
            duration = durationMs / 1000l;
        }

        return duration;
    }

    public String getVoiceFilePath() {
        return voiceFile != null ? voiceFile.getAbsolutePath() : null;
    }

    /**
     * Leaves the recorded file on disk and does not change voiceState; clearing the listener stops
     * any later callbacks, including ones already posted to the main handler.
     */
    public void release() {
        recorder.release();

        releasePlayer();

        mediaPlayer = null;

        discardRecording(false);

        durationMs = 0;
        listener = null;
    }

    /**
     * Stopping playback early is reported the same way as natural completion, with state PLAYED
     * and onPlayed.
     */
    public final void finishPlayback() {
        releasePlayer();

        voiceState = VoiceState.PLAYED;
        if(listener != null){
            listener.onPlayed();
        }
    }

    public final void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    /**
     * Only resets the duration and optionally deletes the file; voiceFile and voiceState are left
     * unchanged.
     */
    public final void discardRecording(boolean isNeedDelete) {
        if(isNeedDelete){
            if (voiceFile != null && voiceFile.exists()) {
                voiceFile.delete();
            }
        }
        durationMs = 0;
    }

    public final void log(String msg) {
        LogUtil.log(TAG, msg);

        if (SupplyTextVoicePicView.IS_LOCAL_TEST) {
            new StringBuilder(TAG).append("  ").append(msg);
        }
    }

    public int getVoiceState() {
        return voiceState;
    }

    public String getVoiceStateName() {
        return stateName(voiceState);
    }
}
