package recorder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.audiorecorder.helper.recorder.modules.PcmRecorder;
import com.didi.sdk.audiorecorder.helper.recorder.modules.SilenceDetector;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import format.SampleRate;
import hook.AbnormalRecordHook;
import icon.IconLoader;
import ipc.IpcSession;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import modules.AmrEncoderBuilder;
import modules.AudioFileWriter;
import modules.PcmEncoder;
import monitor.RecordLog;
import monitor.RecordStats;
import monitor.StateTracker;
import service.ServiceLocator;

public class AudioRecorderImpl implements Recorder, Recorder.Controller,
    PcmPipeline.PcmConsumer, PcmPipeline.Output, Recorder.CompletionListener {

  public final String logTag = "AudioRecorderImpl(" +
      this + ") -> ";

  public static final int MSG_START = 1;
  public static final int MSG_RESUME = 2;
  public static final int MSG_PAUSE = 3;
  public static final int MSG_STOP = 4;
  public static final int MSG_TICK = 5;
  public static final int MSG_FILE_START = 6;
  public static final int MSG_FILE_END = 7;
  public RecordCallback recordCallback;
  public final Handler handler;
  public final ExecutorService executor;
  public Context context;

  public String businessAlias;

  public TickListener tickListener;
  public LifecycleListener lifecycleListener;
  public FileListener fileListener;
  public ErrorListener errorListener;
  public BooleanListener silenceListener;
  public PcmPipeline.Listener pcmConsumerListener;
  /**
   * 默认的 pcm 数据源, 由 recorderFactory 创建.
   */
  public PcmRecorder micRecorder;
  public int errorCode;
  /**
   * pcm 数据消费者, 获取 micRecorder 的数据后, 输出编码后的数据
   */
  public Encoder encoder;
  /**
   * 编码后数据 的数据消费者，写到指定的音频 File
   */
  public AudioFileWriter fileWriter;
  public boolean isRecording;
  public IconLoader iconLoader;
  public SilenceDetector silenceDetector;
  public Recorder.PcmListener pcmListener;
  public int sampleRateType = 1;
  public boolean audioFormatInitialized;

  public Boolean silenceDetectorDisabled = Boolean.FALSE;
  public final Map<String, Integer> durations;
  public File cacheDir;
  public final File defaultDir;
  public IpcSession ipcSession;

  public final RecorderFactory recorderFactory = new RecorderFactory();

  public AudioRecorderImpl(Context context, @NonNull String localDir) {
    handler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        switch (msg.what) {
          case MSG_START:
          case MSG_RESUME:
            // Clearing pending ticks first keeps a single tick chain alive when start or resume
            // arrives twice.
            removeMessages(MSG_TICK);
            // Each tick carries the next elapsed time in arg1 and reschedules itself one second
            // later. Resuming continues from the stored duration, so a pause at 3000 ms resumes
            // with the next tick at 4000 ms.
            sendMessageDelayed(obtainMessage(MSG_TICK, getDuration() + 1000, 0), 1000);
            if (lifecycleListener != null) {
              if (msg.what == MSG_START) {
                lifecycleListener.onStart();
              } else {
                lifecycleListener.onResume();
              }
            }
            break;
          case MSG_PAUSE:
          case MSG_STOP:
            // Removing pending ticks freezes the duration at the last tick, since the handler is
            // the only writer of tick values.
            removeMessages(MSG_TICK);
            if (msg.what == MSG_STOP) {
              // Only stop clears the stored duration; pause keeps it so a later resume continues
              // counting from where it left off.
              resetDuration();
            }
            if (lifecycleListener != null) {
              if (msg.what == MSG_STOP) {
                lifecycleListener.onStop();
              } else {
                lifecycleListener.onPause();
              }
            }
            break;
          case MSG_TICK:
            int duration = msg.arg1;
            // The duration is stored per business alias before the next tick is queued, so
            // getDuration always reflects the last delivered tick.
            setDuration(duration);
            sendMessageDelayed(obtainMessage(MSG_TICK, duration + 1000, 0), 1000);
            if (tickListener != null) {
              tickListener.onTick(duration);
            }
            break;
          case MSG_FILE_START:
            // File start skips a null file, but file end does not check one, so onFileEnd must
            // always be given a file.
            if (fileListener != null && msg.obj != null) {
              fileListener.onFileStart(((File) msg.obj).getAbsolutePath());
            }
            break;
          case MSG_FILE_END:
            if (fileListener != null) {
              fileListener.onFileEnd(((File) msg.obj).getAbsolutePath());
            }
            break;
          default:
            break;
        }
      }
    };
    this.context = context;
    defaultDir = new File(localDir);
    if (!defaultDir.exists()) {
      defaultDir.mkdirs();
    }

    // 读取 Apollo 配置。反向开关
    IToggle toggle = Apollo.getToggle("driver_disenable_speech_detector",
        false);
    // The toggle disables detection when it is on; a missing toggle leaves detection enabled.
    silenceDetectorDisabled = toggle != null && toggle.allow();
    RecordLog.info(logTag, "driver_disenable_speech_detector toggle is " + silenceDetectorDisabled);

    RecordLog.info(logTag, "default dir: " + defaultDir.getAbsolutePath());
    durations = new HashMap<>();
    micRecorder = recorderFactory.create(null);

    // 生产者
    micRecorder.setOnUploadStateListener(new PcmRecorder.OnUploadStateListener() {
      @Override
      public void onUploadState(String state, int errCode) {
        RecordStats.report(1, 2, sampleRateType, "recording", state, errCode);
      }
    });

    micRecorder.setErrorCodeListener(new Recorder.ErrorListener() {
      @Override
      public void onError(int errorCode) {
        AudioRecorderImpl.this.errorCode = errorCode;
        if (errorListener != null) {
          errorListener.onError(errorCode);
        }
      }
    });

    micRecorder.setSilenceListener(new BooleanListener() {
      @Override
      public void onSilenceChanged(boolean silence) {
        if (silence) {
          RecordStats.report(1, 2,
              sampleRateType, "mic_channel", "client_silenced", 16);
        } else {
          RecordStats.count(1, 1, sampleRateType, "mic_channel");
        }

        if (silenceListener != null) {
          silenceListener.onSilenceChanged(silence);
        }
      }
    });

    // 编码时根据 sampleRate 动态决定是否需要编码, 参见 initializeAudioFormat
    AmrEncoderBuilder.AmrEncoder amrEncoder = new AmrEncoderBuilder().build();
    encoder = amrEncoder;

    fileWriter = new AudioFileWriter();
    fileWriter.setFileListener(this);

    // 静音检测
    // 由 micRecorder 提供 pcm 数据输入，用于静音检测
    if (!silenceDetectorDisabled) {
      // The detector reads PCM straight from the mic recorder. When it is disabled,
      // silenceDetector stays null and start and stop skip it.
      silenceDetector = new SilenceDetector();
      silenceDetector.setPcmSource(micRecorder);
      silenceDetector.setErrorCodeListener(new Recorder.ErrorListener() {
        @Override
        public void onError(int errorCode) {
          RecordStats.report(2, 2, sampleRateType, "silence_detect", "silent_pcm",
              errorCode);
          if (errorListener != null) {
            errorListener.onError(errorCode);
          }
        }
      });
      RecordLog.info(logTag, "启用静音检测");
    } else {
      RecordLog.info(logTag, "禁用静音检测");
    }
    iconLoader = new IconLoader(this.context);

    fileWriter.setFileListener(this);
    RecordLog.info(logTag, "buildRelations");
    iconLoader.init(micRecorder, amrEncoder, fileWriter);

    // A single thread runs submitted tasks in order, so successive cache directory updates apply
    // in call order.
    executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
      @Override
      public Thread newThread(@NonNull final Runnable r) {
        final Thread thread = new Thread(r, "acme-recorder");
        // record 线程优先级低一点
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
      }
    });
  }

  public final void startRecording(boolean actAsStart) {
    RecordLog.debug(logTag + "resumeRecord isForStart = " + actAsStart);
    // 避免重复启动
    if (isRecording) {
      RecordLog.debug(logTag + "resumeRecord cancel.(isRecording = " + isRecording
          + ", mMicRecorder = " + micRecorder + ")");
      return;
    }
    if (micRecorder == null) {
      RecordLog.debug(logTag + "resumeRecord cancel.(mMicRecorder = null)");
      if (actAsStart) {
        reportStartError("mic_recorder_null", 5);
      }
      return;
    }

    // The flag is set before any module starts, so a nested or repeated call returns early. On a
    // failure below it is cleared by the early returns or by the exception path via stopRecord.
    isRecording = true;
    RecordLog.debug(logTag + "resumeRecord -> isRecording = " + isRecording);


    try {
      iconLoader.prepare();

      errorCode = 0;
      micRecorder.start();

      // An error code reported by the mic during start wins over the generic state error, because
      // errorCode was reset to 0 just before start.
      if (!micRecorder.isStarted()) {
        RecordLog.debug(logTag + "resumeRecord cancel (!mMicRecorder.isStarted)");
        if (actAsStart) {
          int _errorCode = errorCode != 0 ? errorCode
              : ErrCode.MIC_STATE_ERROR;
          reportStartError(startErrorReason(_errorCode), _errorCode);
        }
        isRecording = false;
        return;
      }

      fileWriter.start();
      if (!fileWriter.isStarted()) {
        RecordLog.debug(logTag + "resumeRecord cancel (!mFileWriter.isStarted)");
        if (actAsStart) {
          reportStartError("file_writer_start", 3);
        }

        // Modules are started in the order mic, writer, encoder. Each failure stops only the
        // modules already started. isRecording is cleared on these early returns.
        micRecorder.stop();
        isRecording = false;
        return;
      }

      encoder.start();
      if (!encoder.isStarted()) {
        RecordLog.debug(logTag + "resumeRecord cancel (!mAmrEncoder.isStarted)");
        if (actAsStart) {
          reportStartError("amr_encoder_start", 8);
        }

        micRecorder.stop();
        fileWriter.stop();
        isRecording = false;
        return;
      }

      // The hook throws on purpose so the exception path below runs, which reports the error,
      // notifies the listener and stops recording.
      AbnormalRecordHook abnormalRecordHook = (AbnormalRecordHook) ServiceLocator.get(
          AbnormalRecordHook.class).getHook();
      if (abnormalRecordHook != null && abnormalRecordHook.isAbnormal()) {
        throw new IllegalStateException("命中录音异常测试: "
            + abnormalRecordHook.getClass().getName());
      }

      iconLoader.start();

      if (silenceDetector != null) {
        RecordLog.info(logTag, "启用静音检测");
        silenceDetector.start();
      } else {
        RecordLog.info(logTag, "禁用静音检测");
      }

      if (actAsStart) {
        RecordStats.count(1, 1, sampleRateType, "record_start");
      }

      RecordLog.debug(logTag + "resumeRecord do!");
      // Listeners are notified on the main thread only after every module has started.
      handler.sendMessage(handler.obtainMessage(
          actAsStart ? MSG_START : MSG_RESUME));
      StateTracker.getInstance().mark(9, "9");
    } catch (Throwable e) {
      RecordLog.error(logTag + "resumeRecord -> startRecording failed, state illegal. ", e);
      if (actAsStart) {
        reportStartError("start_exception", ErrCode.MIC_START_EXCEPTION);
      }
      if (errorListener != null) {
        errorListener.onError(0);
      }
      // stopRecord does its work only while isRecording is true, which is always the case at this
      // point, so all modules get stopped.
      stopRecord();
    }
  }

  @Override
  public void onFileEnd(File file) {
    handler.sendMessage(handler.obtainMessage(MSG_FILE_END, file));
  }

  @Override
  public void onFileStart(File file) {
    handler.sendMessage(handler.obtainMessage(MSG_FILE_START, file));
  }

  @Override
  public void setRecordCallback(RecordCallback recordCallback) {
    this.recordCallback = recordCallback;

    iconLoader.setRecordCallback(recordCallback);
  }

  @Override
  public void setTickListener(TickListener listener) {
    tickListener = listener;
  }

  @Override
  public void setLifecycleListener(LifecycleListener listener) {
    lifecycleListener = listener;
    // The lifecycle listener doubles as the PCM listener only when it also implements PcmListener;
    // otherwise PCM data is dropped.
    pcmListener = listener != null && listener instanceof PcmListener
        ? (PcmListener) listener : null;
  }

  @NonNull
  @Override
  public File getCacheDir() {
    return cacheDir;
  }

  @Override
  public synchronized void startRecord() {
    RecordLog.debug(logTag + "startRecord");
    startRecording(true);
  }


  public synchronized void initializeAudioFormat(int sampleRate) {
    // This runs once per instance; later calls with another rate are ignored, because the encoder
    // chain has already been rebuilt.
    if (audioFormatInitialized) {
      return;
    }
    final PcmEncoder pcmEncoder;
    int _sampleRateType = SampleRate.toType(sampleRate);
    sampleRateType = _sampleRateType;
    // The flag is set before the swap, so a failing swap is not retried by a second call.
    audioFormatInitialized = true;
    // Only sample rate type 2 swaps the AMR encoder for a PCM encoder: the AMR encoder is
    // detached, the chain is rebound to the new encoder and the writer switches to mode 2. Other
    // types keep AMR.
    if (_sampleRateType == 2) {
      ((PcmPipeline.Source) encoder).detach(null);
      pcmEncoder = new PcmEncoder();
      iconLoader.rebind(micRecorder, pcmEncoder, fileWriter);
      fileWriter.setMode(2);
      encoder = pcmEncoder;
    }
    RecordLog.info(logTag, "initializeAudioFormat, sampleRateType = " + _sampleRateType);
  }

  @Override
  public void setFileListener(FileListener listener) {
    fileListener = listener;
  }

  public final int getDuration() {
    Integer value = durations.get(businessAlias);
    return value == null ? 0 : value;
  }

  @Override
  public boolean isDefaultDir(@Nullable File dir) {
    // A different File object with the same absolute path still counts as the default directory.
    return dir != null && (dir == defaultDir
        || TextUtils.equals(dir.getAbsolutePath(), defaultDir.getAbsolutePath()));
  }

  @NonNull
  @Override
  public File getDefaultDir() {
    return defaultDir;
  }

  public final void resetDuration() {
    setDuration(0);
  }

  @Override
  public void setSilenceListener(BooleanListener listener) {
    silenceListener = listener;
  }


  public void setCacheDirPath(String absolutePath) {
    iconLoader.setCacheDir(absolutePath);
  }

  /**
   * 不吐出 onPause, onStop.
   */
  @Override
  public void pauseWriter() {
    if (isRecording) {
      fileWriter.pause();
    }
  }

  @Override
  public boolean isRecording() {
    return isRecording;
  }

  /**
   * 清理所有音频 icon.
   */
  public void clearIcons() {
    iconLoader.release();
  }

  @Override
  public void setErrorCodeListener(ErrorListener errorListener) {
    this.errorListener = errorListener;
    fileWriter.setErrorCodeListener(errorListener);
  }

  @Override
  public synchronized void resumeRecord() {
    RecordLog.debug(logTag + "resumeRecord");
    startRecording(false);
  }

  /**
   * 初始化录音缓存目录, 目录不可用时使用默认目录.
   *
   * @param targetDir 目标存放目录
   */
  public final void initAudioCacheDir(String targetDir) {
    RecordLog.info(logTag, "initAudioCacheDir, target dir:" + targetDir);
    if (!TextUtils.isEmpty(targetDir)) {
      File defined = new File(targetDir);
      boolean ok = true;
      // A directory that had to be created is used without the read and write checks; the default
      // directory is used if creation failed.
      if (!defined.exists()) {
        final boolean created = defined.mkdirs();
        cacheDir = created ? defined : defaultDir;
        RecordLog.info(logTag, "initAudioCacheDir -> create defined cacheDir. success = " + created);

        ok = false;
      }

      if (ok) {
        // 底层逻辑: 正常情况下能读也能写.
        if (!defined.isDirectory()) {
          ok = false;
        } else if (!defined.canRead()) {
          ok = false;
        } else if (!defined.canWrite()) {
          ok = false;
        }

        if (ok) {
          cacheDir = defined;
        } else {
          cacheDir = defaultDir;
          RecordLog.info(logTag, "initAudioCacheDir -> illegal dir");
        }
      }
    } else {
      cacheDir = defaultDir;
    }

    // cacheDir is non-null from here on. Before update's background task runs, getCacheDir can
    // still return null despite @NonNull.
    RecordLog.info(logTag, "initAudioCacheDir -> final dir: ", cacheDir.getAbsolutePath());
  }

  /**
   * 绑定业务线
   */
  public void update(
      IpcSession ipcSession,
      String businessAlias,
      boolean highPerfMode,
      final String cacheDirPath,
      final String iconPath) {
    this.ipcSession = ipcSession;
    this.businessAlias = businessAlias;

    RecordLog.debug(logTag + "update : businessAlias = " + businessAlias);

    iconLoader.setIconPath(iconPath);
    // Directory creation and checks run on the low-priority recorder thread, so the cache
    // directory is set some time after update returns.
    executor.execute(new Runnable() {
      @Override
      public void run() {
        initAudioCacheDir(cacheDirPath);
      }
    });
  }

  @Override
  public void onPcmData(final byte[] buffer, final int bufferSize) {
    if (pcmListener != null) {
      pcmListener.onPcmData(buffer, 0, bufferSize);
    }
  }


  @Override
  public synchronized void pauseRecord() {
    RecordLog.debug(logTag + "pauseRecord  isRecording = " + isRecording);
    if (isRecording) {
      RecordLog.debug(logTag + "pauseRecord  do");
      pauseOrStop(false);
    }
  }

  public final void pauseOrStop(boolean shouldStop) {
    RecordLog.debug(logTag + "pauseRecord mMicRecorder = " + micRecorder);
    // The flag is cleared before modules stop, so a start call made during teardown is not
    // rejected.
    isRecording = false;
    if (micRecorder != null) {
      RecordLog.debug(logTag + "pauseRecord -> mMicRecorder.stop");
      micRecorder.stop();
    }

    encoder.stop();
    fileWriter.stop();
    iconLoader.stop();

    if (silenceDetector != null) {
      RecordLog.info(logTag, "启用静音检测");
      silenceDetector.stop();
    } else {
      RecordLog.info(logTag, "禁用静音检测");
    }

    // Pause and stop post different messages: stop also resets the duration for the current alias.
    handler.sendMessage(handler.obtainMessage(shouldStop ? MSG_STOP : MSG_PAUSE, null));

    StateTracker.getInstance().mark(9, "10");
  }


  public final void reportStartError(String errorMark, int errorCode) {
    RecordStats.report(1, 2, sampleRateType, "record_start", errorMark, errorCode);
  }

  public final void setDuration(int duration) {
    // The key is the current business alias, which may be null before update is called; HashMap
    // accepts a null key.
    durations.put(businessAlias, duration);
  }

  @Override
  public synchronized void stopRecord() {
    RecordLog.debug(logTag + "stopRecord  isRecording = " + isRecording);
    if (isRecording) {
      RecordLog.debug(logTag + "stopRecord  do");
      pauseOrStop(true);
    }
  }

  public final String startErrorReason(int errorCode) {
    String reason;
    switch (errorCode) {
      case ErrCode.MIC_INIT_ERROR: {
        reason = "mic_init";
        break;
      }
      case ErrCode.MIC_INITIAL_READ_ERROR: {
        reason = "mic_initial_read";
        break;
      }
      case ErrCode.UNSUPPORTED_RECORD_PARAMS: {
        reason = "unsupported_record_params";
        break;
      }
      case ErrCode.MIC_START_EXCEPTION: {
        reason = "mic_start_exception";
        break;
      }
      case ErrCode.RECORD_BUFFER_SIZE_ERROR:
        reason = "record_buffer_size";
        break;
      case ErrCode.MIC_STATE_ERROR:
        reason = "mic_state";
        break;
      case ErrCode.AUDIO_HARDWARE_ERROR:
        reason = "audio_hardware";
        break;
      default:
        // Codes not listed, including 0, map to the generic reason.
        reason = "mic_start";
    }

    return reason;
  }

  private static class ErrCode {

    private static final int MIC_INITIAL_READ_ERROR = 7;
    /**
     * 麦克风启动异常
     */
    private static final int MIC_START_EXCEPTION = 8;
    /**
     * 不支持的录音参数
     */
    private static final int UNSUPPORTED_RECORD_PARAMS = 12;

    /**
     * 录音缓冲区 size 异常
     */
    private static final int RECORD_BUFFER_SIZE_ERROR = 14;
    /**
     * 硬件错误
     */
    private static final int AUDIO_HARDWARE_ERROR = 13;
    /**
     * 麦克风初始化失败
     */
    private static final int MIC_INIT_ERROR = 5;
    /**
     * 麦克风状态异常
     */
    private static final int MIC_STATE_ERROR = 6;

    private ErrCode() {
    }
  }

  @Override
  public void setBooleanListener(PcmPipeline.Listener listener) {
    // Setting the same listener again is a no-op, so it is never added twice.
    if (pcmConsumerListener != null && pcmConsumerListener == listener) {
      return;
    }
    if(micRecorder != null) {
      if (listener != null) {
        micRecorder.addPcmListener(listener);
      } else {
        // Passing null detaches the previous listener. Passing a new listener adds it without
        // removing the old one.
        micRecorder.removePcmListener(pcmConsumerListener);
      }
    }

    pcmConsumerListener = listener;
  }
}
