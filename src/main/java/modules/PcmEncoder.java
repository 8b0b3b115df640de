package modules;

/** Passes 16 kHz PCM on unchanged (the writer stores it raw). */
public class PcmEncoder extends BaseEncoder {

    @Override
    public boolean performStart() {
        return true;
    }

    @Override
    public void performStop() {
    }

    @Override
    public void onPcm(byte[] pcm, int length) {
        if (isStarted()) {
            emit(pcm, length);
        }
    }
}
