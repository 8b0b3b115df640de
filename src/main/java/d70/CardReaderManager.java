package d70;

import f70.CardType;

/** Starts card reads on a reader channel; channel 1, the phone's own NFC, is the one the reader uses. */
public final class CardReaderManager {
    private static final CardReaderManager INSTANCE = new CardReaderManager();

    public static CardReaderManager getInstance() {
        return INSTANCE;
    }

    /** Reads the next card of the type that the channel's NFC reader meets. */
    public void startRead(int channel, CardType type) {
        EidLog.log("startRead channel " + channel + " " + type, EidLog.TAG);
        NfcReader.getInstance().readTag(type, null);
    }
}
