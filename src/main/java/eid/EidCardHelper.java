package eid;

import e70.CardType;

/** Card rules of the eID guide: which cards may fall back to a photo capture, and what a dialog interrupts. */
public final class EidCardHelper {
    private EidCardHelper() {
    }

    /** A dialog takes over from the spoken guide. */
    public static void beforeShowDialog() {
        f00.VoicePlayer.getInstance().stop();
    }

    /** Only an ID card can be photographed instead when reading it fails. */
    public static boolean supportsBackup(int cardType) {
        return cardType == CardType.IDCARD;
    }
}
