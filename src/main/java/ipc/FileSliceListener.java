package ipc;

import android.os.RemoteException;

/** A client in another process told of the recorder's audio files; a call fails when that process is gone. */
public interface FileSliceListener {
    void onAudioFileCreated(String filePath) throws RemoteException;

    void onAudioFileSliced(String filePath) throws RemoteException;
}
