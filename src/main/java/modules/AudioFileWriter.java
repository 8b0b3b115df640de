package modules;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import ig.AudioModule;
import monitor.RecordLog;
import recorder.PcmPipeline;

/** Writes the encoded audio into the output file: mode 1 an AMR file ("#!AMR\n" + frames), mode 2 raw PCM. */
public class AudioFileWriter extends AudioModule implements PcmPipeline.Sink {

    public static final int MODE_AMR = 1;
    public static final int MODE_PCM = 2;
    /** Error code given when the file can't be opened or written. */
    public static final int ERROR_FILE = 3;

    private PcmPipeline.Output fileListener;
    private int mode = MODE_AMR;
    private File outputFile;
    private OutputStream out;

    public void setFileListener(PcmPipeline.Output listener) {
        fileListener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public synchronized void setOutputFile(File file) {
        outputFile = file;
    }

    /** Closes the current file; later audio is dropped until the next start. */
    public void pause() {
        stop();
    }

    @Override
    public synchronized boolean performStart() {
        File file = outputFile;
        if (file == null) {
            return false;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            notifyError(ERROR_FILE);
            return false;
        }
        try {
            out = new FileOutputStream(file);
            if (mode == MODE_AMR) {
                out.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
            }
        } catch (IOException e) {
            RecordLog.error("AudioFileWriter -> open failed", e);
            notifyError(ERROR_FILE);
            return false;
        }
        if (fileListener != null) {
            fileListener.onFileStart(file);
        }
        return true;
    }

    @Override
    public synchronized void performStop() {
        if (out == null) {
            return;
        }
        try {
            out.close();
        } catch (IOException e) {
            RecordLog.error("AudioFileWriter -> close failed", e);
        }
        out = null;
        if (fileListener != null) {
            fileListener.onFileEnd(outputFile);
        }
    }

    @Override
    public synchronized void onEncoded(byte[] data, int length) {
        if (out == null) {
            return;
        }
        try {
            out.write(data, 0, length);
        } catch (IOException e) {
            RecordLog.error("AudioFileWriter -> write failed", e);
            notifyError(ERROR_FILE);
        }
    }
}
