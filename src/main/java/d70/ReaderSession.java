package d70;

/** The reader's open card session: closing it ends the NFC connection and forgets the last read. */
public final class ReaderSession {
    private static final ReaderSession INSTANCE = new ReaderSession();

    public static ReaderSession getInstance() {
        return INSTANCE;
    }

    public void close() {
        EidParams.lastReadTime = 0;
        NfcReader.getInstance().close();
    }
}
