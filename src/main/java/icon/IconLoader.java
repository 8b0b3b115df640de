package icon;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.didi.sdk.audiorecorder.helper.recorder.modules.PcmRecorder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import modules.AudioFileWriter;
import recorder.Encoder;
import recorder.RecordCallback;

/**
 * Links microphone -> encoder -> file writer, names the audio file ("icon") of each recording
 * under the cache dir (else the business's icon path, else the app cache) and gives finished
 * files to the record callback.
 */
public class IconLoader {

    private final Context context;
    private PcmRecorder mic;
    private Encoder encoder;
    private AudioFileWriter writer;
    private RecordCallback recordCallback;
    private String cacheDir;
    private String iconPath;
    private File current;
    private long startedAt;
    private final List<File> icons = new ArrayList<>();

    public IconLoader(Context context) {
        this.context = context;
    }

    public void init(PcmRecorder mic, Encoder encoder, AudioFileWriter writer) {
        this.mic = mic;
        this.encoder = encoder;
        this.writer = writer;
        mic.addPcmListener(encoder);
        encoder.attach(writer);
    }

    public void rebind(PcmRecorder mic, Encoder encoder, AudioFileWriter writer) {
        if (this.mic != null && this.encoder != null) {
            this.mic.removePcmListener(this.encoder);
        }
        init(mic, encoder, writer);
    }

    public void setRecordCallback(RecordCallback recordCallback) {
        this.recordCallback = recordCallback;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    /** Gives the writer the file of the next recorded stretch (each start or resume makes one). */
    public synchronized void prepare() {
        if (current == null) {
            File dir = !TextUtils.isEmpty(cacheDir) ? new File(cacheDir)
                    : !TextUtils.isEmpty(iconPath) ? new File(iconPath)
                    : new File(context.getCacheDir(), "audio_record");
            current = new File(dir, "record_" + System.currentTimeMillis() + ".audio");
            icons.add(current);
        }
        writer.setOutputFile(current);
    }

    /** The chain runs from here on: the mic feeds the encoder, the encoder the writer. */
    public synchronized void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    /** The stretch's file is complete: hand it on with its duration; the next start makes a new file. */
    public synchronized void stop() {
        File file = current;
        current = null;
        if (file != null && file.length() > 0 && recordCallback != null) {
            recordCallback.onRecordFile(file, SystemClock.elapsedRealtime() - startedAt);
        }
    }

    /** Deletes every audio file this loader made. */
    public synchronized void release() {
        for (File icon : icons) {
            icon.delete();
        }
        icons.clear();
        current = null;
    }
}
