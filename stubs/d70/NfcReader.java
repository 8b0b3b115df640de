// Stand-in for the phone's NFC ID-card reading (the chip exchange with the card and the eID cloud): no card or cloud here, so a read is noted and answers through the reader's registered callback that NFC is off, or that the read server is out of reach.
package d70;

import android.nfc.Tag;

import f70.CardType;

public final class NfcReader {
    public static final int ERROR_NFC_OFF = -1;
    public static final int ERROR_CONNECT = -2;
    private static final NfcReader INSTANCE = new NfcReader();

    public static NfcReader getInstance() {
        return INSTANCE;
    }

    /** Reads the card of the given tag, or the next one the phone meets when the tag is null. */
    public void readTag(CardType type, Tag tag) {
        EidParams.lastReadTime = System.currentTimeMillis();
        CardReaderService.getInstance().notifyError(EidParams.enabled ? ERROR_CONNECT : ERROR_NFC_OFF);
    }

    public void close() {
    }
}
