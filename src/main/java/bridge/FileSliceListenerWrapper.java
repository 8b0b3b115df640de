package bridge;

import android.os.RemoteException;

import audio.RecorderListeners;
import ipc.FileSliceListener;

import log.Logger;

/**
 * Adapts the local slice callbacks to the IPC listener, logging remote failures instead of
 * throwing them.
 */
public final class FileSliceListenerWrapper implements RecorderListeners.SliceListener {
    /**
     * Must be set before any callback arrives, or the calls below throw.
     */
    public FileSliceListener listener;

    public void setListener(FileSliceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAudioFileCreated(String filePath) {
        // A RemoteException is only logged, so the recorder keeps running when the remote side is
        // gone.
        try {
            listener.onAudioFileCreated(filePath);
        } catch (RemoteException e) {
            Logger.logError("FileSliceListenerWrapper -> callback onAudioFileCreated fail. ", e);
        }
    }

    @Override
    public void onAudioFileSliced(String filePath) {
        try {
            listener.onAudioFileSliced(filePath);
        } catch (RemoteException e) {
            Logger.logError("Failed to callback onAudioFileSliced listener", e);
        }
    }
}
