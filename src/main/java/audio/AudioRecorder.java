package audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.didi.security.diaudio.model.DiAudioGuideResult;

import handler.HandlerUtils;

import ipc.IpcAudioManager;

import pcm.PcmFeed;

import util.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class AudioRecorder implements PcmFeed.Listener {
    // 音频录制相关常量
    public static final int SAMPLE_RATE = 16000; // 采样率 16kHz
    public static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO; // 单声道
    public static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT; // 16位PCM
    /**
     * Twice the device minimum, so the read loop has slack before samples are dropped.
     */
    public static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT) * 2;
    // 默认录音时长
    public static final int DEFAULT_DURATION_SECONDS = 5;
    // PCM归一化基准值
    public static final float PCM_MAX_VALUE = 32768f;
    /**
     * 应用上下文
     */
    public final Context appContext;
    // 录制配置
    public final DiAudioGuideResult.Recording recordingConfig;

    public Callback callback;
    public AudioRecord audioRecord;

    public boolean isRecording = false;
    // 录制模式：1-本地录制，2-IPC录制
    public int recordMode = 1;
    // 录制时长
    public int recordDuration = DEFAULT_DURATION_SECONDS;
    // 录制文件（Pcm格式）
    public File pcmFile;
    public Thread recordThread;
    // Nothing else ends a local recording: once recordDuration is up it stops and its WAV is delivered.
    public final Runnable stopTask = new Runnable() {
        @Override
        public void run() {
            if (isRecording) {
                onIpcStop();
            }
        }
    };
    public FileOutputStream pcmOutput;
    // 音量数据列表
    public ArrayList<Double> volumeList = new ArrayList<>();
    // 实时音量值
    public double currentVolume;
    public long lastVolumeTime;

    // 构造函数
    public AudioRecorder(Context context, DiAudioGuideResult.Recording config, Callback callback) {
        this.appContext = context.getApplicationContext();
        this.recordingConfig = config;
        this.callback = callback;
    }

    public AudioRecorder(Context context) {
        this.appContext = context.getApplicationContext();
        this.recordingConfig = null;
    }

    // ===================== 供录音线程使用的静态访问方法 =====================

    public static double calculateVolume(AudioRecorder recorder, byte[] buffer, int length) {
        return recorder.calculateVolumeDb(buffer, length);
    }

    public static int getBufferSize() {
        return BUFFER_SIZE;
    }

    public static void stopRecord(AudioRecorder recorder) {
        recorder.stopRecordingInternal();
    }

    public static boolean isRecording(AudioRecorder recorder) {
        return recorder.isRecording;
    }

    public static DiAudioGuideResult.Recording getRecordingConfig(AudioRecorder recorder) {
        return recorder.recordingConfig;
    }

    public static AudioRecord getAudioRecord(AudioRecorder recorder) {
        return recorder.audioRecord;
    }

    public static double getCurrentVolume(AudioRecorder recorder) {
        return recorder.currentVolume;
    }

    public static ArrayList getVolumeList(AudioRecorder recorder) {
        return recorder.volumeList;
    }

    public static long getLastVolumeTime(AudioRecorder recorder) {
        return recorder.lastVolumeTime;
    }

    public static long setLastVolumeTime(AudioRecorder recorder, long time) {
        recorder.lastVolumeTime = time;
        return time;
    }

    public static FileOutputStream getPcmOutput(AudioRecorder recorder) {
        return recorder.pcmOutput;
    }

    public static double setCurrentVolume(AudioRecorder recorder, double volume) {
        recorder.currentVolume = volume;
        return volume;
    }

    /**
     * 录音线程：读取AudioRecord数据写入PCM文件并定期计算音量
     */
    public class RecordTask implements Runnable {
        public RecordTask() {
        }

        @Override
        public void run() {
            byte[] byArray = new byte[getBufferSize()];

            while (isRecording(AudioRecorder.this)) {
                int readSize = getAudioRecord(AudioRecorder.this).read(byArray, 0, byArray.length);
                // These are AudioRecord's dead-object, invalid-operation and bad-value codes;
                // stopping clears isRecording, so the loop then exits.
                if (readSize == -6 || readSize == -3 || readSize == -2) {
                    stopRecord(AudioRecorder.this);
                    continue;
                }

                if (readSize > 0) {
                    try {
                        getPcmOutput(AudioRecorder.this).write(byArray, 0, readSize);
                        // Volume is sampled at most once per recordingVolumeCheckInterval
                        // milliseconds, not for every buffer.
                        if (System.currentTimeMillis() - getLastVolumeTime(AudioRecorder.this) > (long) getRecordingConfig(AudioRecorder.this).recordingVolumeCheckInterval) {
                            setLastVolumeTime(AudioRecorder.this, System.currentTimeMillis());
                            setCurrentVolume(AudioRecorder.this, calculateVolume(AudioRecorder.this, byArray, readSize));
                            getVolumeList(AudioRecorder.this).add(getCurrentVolume(AudioRecorder.this));
                        }
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
            }

        }
    }

    // 转换Wav文件核心方法
    public final void convertPcmToWav(File pcmFile) {
        // 生成Wav文件路径（同目录，后缀.wav）
        File wavFile = new File(pcmFile.getParent(), pcmFile.getName().replace(".pcm", ".wav"));
        try {
            FileInputStream pcmIn = new FileInputStream(pcmFile);
            FileOutputStream wavOut = new FileOutputStream(wavFile);

            // 1. 写入Wav文件头部

            writeWavHeaderToStream(wavOut, pcmIn.available());
            // 2. 拷贝PCM数据到Wav文件
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = pcmIn.read(buffer)) != -1) {
                wavOut.write(buffer, 0, len);
            }

            // 3. 通知结果并返回Wav文件路径
            callback.onSuccess(wavFile.getAbsolutePath(), recordMode, volumeList);
            // 转换成功后删除PCM文件
            pcmFile.delete();

        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }


    // Wav文件头部写入方法（生成标准的Wav文件头）
    public final void writeWavHeaderToStream(FileOutputStream wavOut, int pcmDataLen) throws IOException {
        // The RIFF size counts everything after its own field: 36 header bytes plus the data. For
        // example, 160000 data bytes give 160036.
        long totalDataLen = pcmDataLen + 36;
        long channels = 1; // 单声道
        long sampleRate = 16000; // 16000Hz
        // 16000 samples x 1 channel x 2 bytes gives 32000 bytes per second; blockAlign is 2 bytes
        // per frame.
        long byteRate = sampleRate * channels * 16 / 8;
        long blockAlign = channels * 16 / 8;


        // RIFF标识
        byte[] riffHeader = {(byte) 'R', (byte) 'I', (byte) 'F', (byte) 'F'};
        wavOut.write(riffHeader, 0, 4);
        // 文件总长度
        byte[] lenBytes = {
                (byte) (totalDataLen & 0xff),
                (byte) ((totalDataLen >> 8) & 0xff),
                (byte) ((totalDataLen >> 16) & 0xff),
                (byte) ((totalDataLen >> 24) & 0xff)
        };
        wavOut.write(lenBytes, 0, 4);
        // WAVE标识 + fmt子块
        byte[] fmtChunk = {
                'W', 'A', 'V', 'E', 'f', 'm', 't', ' ',
                16, 0, 0, 0, // fmt子块长度
                1, 0, // 音频格式（PCM）
                (byte) channels, 0, // 声道数
                (byte) (sampleRate & 0xff), (byte) ((sampleRate >> 8) & 0xff),
                (byte) ((sampleRate >> 16) & 0xff), (byte) ((sampleRate >> 24) & 0xff), // 采样率
                (byte) (byteRate & 0xff), (byte) ((byteRate >> 8) & 0xff),
                (byte) ((byteRate >> 16) & 0xff), (byte) ((byteRate >> 24) & 0xff), // 字节率
                (byte) blockAlign, 0,
                16, 0 // 每个样本位数
        };
        wavOut.write(fmtChunk, 0, fmtChunk.length);
        // data子块
        byte[] dataChunk = {'d', 'a', 't', 'a',
                (byte) (pcmDataLen & 0xff), (byte) ((pcmDataLen >> 8) & 0xff),
                (byte) ((pcmDataLen >> 16) & 0xff), (byte) ((pcmDataLen >> 24) & 0xff)
        };
        wavOut.write(dataChunk, 0, dataChunk.length);
    }

    // ===================== IPC回调实现 =====================
    @Override
    public void setPcm16kProvider(PcmFeed.Provider provider) {

    }

    /**
     * IPC录制完成回调
     */
    public void onIpcStop() {
        stopRecordingInternal();
        // 处理录制结果
        processPcmFile();
    }

    /**
     * 处理PCM文件：转换为Wav并回调结果
     */
    public final void processPcmFile() {
        if (pcmFile == null || !pcmFile.exists()) {
            // Error code 1 means no PCM file exists to convert.
            callback.onFailure(1, recordMode);
            return;
        }
        // 转换为Wav文件（核心逻辑）
        convertPcmToWav(pcmFile);
    }

    /**
     * IPC录制中止回调
     */
    public void onIpcAbort() {
        stopRecordingInternal();
        onRecordingFinished();
    }

    /**
     * 录制结束回调（无操作）
     */
    public final void onRecordingFinished() {

    }

    @Override
    public void onPcm16kFeed(byte[] pcm, int length) {

        try {
            pcmOutput.write(pcm, 0, length);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Uses the same interval-based volume sampling as the local recording thread.
        if (System.currentTimeMillis() - lastVolumeTime > recordingConfig.recordingVolumeCheckInterval) {
            lastVolumeTime = System.currentTimeMillis();
            currentVolume = calculateVolumeDb(pcm, length);
            volumeList.add(currentVolume);
        }
    }

    /**
     * 开始录音
     */
    public void startRecording() {


        try {
            volumeList.clear();
            lastVolumeTime = System.currentTimeMillis();
            // The duration is only ever raised above the 5-second default, never lowered.
            if (recordingConfig != null && recordingConfig.recordingDuration > DEFAULT_DURATION_SECONDS) {
                recordDuration = recordingConfig.recordingDuration;
            }
            File createTempPcmFile = createTempPcmFile();
            // The output stream is opened before either mode starts, so the first fed buffer has
            // somewhere to go.
            pcmFile = createTempPcmFile;
            pcmOutput = new FileOutputStream(createTempPcmFile);
            // IPC audio takes priority; recordMode records which path is active, and later cleanup
            // depends on it.
            if (IpcAudioManager.getInstance().isAvailable()) {
                recordMode = 2;
                IpcAudioManager.getInstance().startRecording(this);
            } else {
                recordMode = 1;
                startLocalRecording();
                HandlerUtils.getHandler().postDelayed(stopTask, recordDuration * 1000L);
            }
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 本地录制（AudioRecord）
     */
    public void startLocalRecording() {

        try {
            // Repeated calls while already recording do nothing.
            if (!isRecording) {
                if (audioRecord == null) {
                    audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, BUFFER_SIZE);
                }
                audioRecord.getState();
                audioRecord.startRecording();
                // The flag must be set before the thread starts, or run() would exit at once.
                isRecording = true;
                recordThread = new Thread(new RecordTask(), "AudioRecorder Thread");
                recordThread.start();
            }
        } catch (Throwable e) {
            callback.onError(e.getMessage(), recordMode);
        }
    }

    /**
     * 停止录音（内部实现）
     */
    public final void stopRecordingInternal() {

        // This guard makes repeated stops harmless; resources are released only once.
        if (!isRecording) {
            return;
        }
        isRecording = false;
        // In IPC mode the manager owns the capture, so it is told to stop.
        if (recordMode == 2) {
            IpcAudioManager.getInstance().stopRecording(this);
        }
        if (recordThread != null) {
            try {
                // Waits at most 500 ms for the read loop to finish before resources are released
                // underneath it.
                recordThread.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                recordThread = null;
                releaseResources();
            }
        }
    }

    // ===================== 工具方法：写入Wav文件头 =====================

    /**
     * 写入Wav文件头（标准格式）
     */
    public final void writeWavHeader(File file, long dataSize) {
        // RandomAccessFile writes big-endian, so every value is byte-reversed to get WAV's
        // little-endian order.
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.seek(0);
            // RIFF头
            raf.write("RIFF".getBytes());
            // This is the total file size minus 8, the same 36 + data rule as the stream header.
            raf.writeInt(Integer.reverseBytes((int) (36 + dataSize))); // 文件大小 - 8
            raf.write("WAVE".getBytes());
            // fmt块
            raf.write("fmt ".getBytes());
            raf.writeInt(Integer.reverseBytes(16)); // fmt块大小
            raf.writeShort(Short.reverseBytes((short) 1)); // 音频格式（1=PCM）
            raf.writeShort(Short.reverseBytes((short) 1)); // 声道数（1=单声道）
            raf.writeInt(Integer.reverseBytes(SAMPLE_RATE)); // 采样率
            raf.writeInt(Integer.reverseBytes(SAMPLE_RATE * 1 * 16 / 8)); // 字节率
            raf.writeShort(Short.reverseBytes((short) (1 * 16 / 8))); // 块对齐
            raf.writeShort(Short.reverseBytes((short) 16)); // 采样位数
            // data块
            raf.write("data".getBytes());
            raf.writeInt(Integer.reverseBytes((int) dataSize)); // 音频数据大小
        } catch (Exception e) {
        }
    }

    /**
     * 释放资源
     */
    public final void releaseResources() {
        // Only local mode owns the AudioRecord; in IPC mode the field is just cleared.
        if (recordMode == 1) { // 仅本地录制释放AudioRecord
            if (audioRecord != null) {
                try {
                    if (audioRecord.getState() == AudioRecord.RECORDSTATE_RECORDING) {
                        audioRecord.stop();
                    }
                    audioRecord.release();
                } catch (Exception e) {
                }
            }
        }
        audioRecord = null;

        // 关闭PCM输出流
        try {
            OutputStream output = pcmOutput;
            if (output != null) {
                output.flush();
                pcmOutput.close();
            }
        } catch (IOException e) {
        }
    }

    /**
     * 计算音量分贝值
     */
    public final double calculateVolumeDb(byte[] data, int length) {
        // Samples are built little-endian from byte pairs; an odd trailing byte is ignored.
        short[] shorts = new short[length / 2];
        for (int i = 0; i < shorts.length; i++) {
            shorts[i] = (short) ((data[i * 2] & 0xFF) | (data[i * 2 + 1] << 8));
        }

        double sum = 0.0;
        for (short s : shorts) {
            // Dividing by 32768 scales each sample to [-1, 1).
            double normalized = s / PCM_MAX_VALUE;
            sum += normalized * normalized;
        }
        // With length under 2 there are no samples, and 0/0 gives NaN, which Math.max passes
        // through.
        double rms = Math.sqrt(sum / shorts.length);
        // The 90 dB offset maps full-scale RMS 1.0 to 90, and RMS 0.01 to 50. Silence gives
        // log10(0) = -infinity, which is clamped to 0.
        double dbVolume = 20 * Math.log10(rms) + 90;
        return Math.max(0, dbVolume);
    }

    /**
     * 创建临时PCM文件
     */
    public final File createTempPcmFile() {
        File voiceDir = StorageUtils.getDir(appContext, "AccessSecurityTempDir/access_security_onesdk");
        if (!voiceDir.exists()) {
            voiceDir.mkdirs();
        }
        long timestamp = System.currentTimeMillis();
        // The millisecond timestamp names the file, so each recording gets a new name.
        return new File(voiceDir, timestamp + ".pcm");
    }

    /**
     * 释放录制资源
     */
    public void destroy() {
        stopRecordingInternal();
        HandlerUtils.getHandler().removeCallbacks(recordThread);
        HandlerUtils.getHandler().removeCallbacks(stopTask);
    }

    /**
     * 录音回调接口（成功/失败）
     */
    public interface Callback {
        /**
         * Receives the WAV path and the volume values sampled during recording.
         */
        void onSuccess(String wavPath, int recordMode, ArrayList<Double> volumeList);

        void onFailure(int errorCode, int recordMode);

        void onError(String error, int recordMode);
    }
}
