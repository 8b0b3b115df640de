package bridge;

import static org.junit.Assert.assertEquals;

import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ipc.FileSliceListener;

@RunWith(RobolectricTestRunner.class)
public class FileSliceListenerWrapperTest {

    /** Files reach the client in the other process; once that process is gone the recorder goes on. */
    @Test
    public void filesReachTheClientAndAGoneClientIsSurvived() {
        List<String> files = new ArrayList<>();
        FileSliceListenerWrapper wrapper = new FileSliceListenerWrapper();
        wrapper.setListener(new FileSliceListener() {
            @Override public void onAudioFileCreated(String filePath) { files.add("created " + filePath); }
            @Override public void onAudioFileSliced(String filePath) throws RemoteException {
                throw new RemoteException("client died");
            }
        });
        wrapper.onAudioFileCreated("/a.pcm");
        wrapper.onAudioFileSliced("/a-1.pcm");
        assertEquals(List.of("created /a.pcm"), files);
    }
}
