package q40;

import android.text.TextUtils;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

public class CardTypes {
    /**
     * Card kind checks compare the numeric algoType, typesetting and cardName fields of the card.
     */
    public static boolean isSimpleAlgo(GuideResponseResult.Card card) {
        return 8 == card.algoType || 88 == card.algoType;
    }

    public static boolean isAlgoGroupB(GuideResponseResult.Card card) {
        return 13 == card.algoType || 14 == card.algoType || 15 == card.algoType;
    }

    public static boolean isAlgo16(GuideResponseResult.Card card) {
        return 16 == card.algoType;
    }

    public static boolean isAlgo20(GuideResponseResult.Card card) {
        return 20 == card.algoType;
    }

    /**
     * Album upload is enabled, typesetting is 2, and the algorithm model is switched off.
     */
    public static boolean isAlbumUploadOnly(GuideResponseResult.Card card) {
        return card.albumUploadSwitch && 2 == card.typesetting && !card.algoModelSwitch;
    }

    /**
     * Matches one of three exact card names, case-sensitive; a null name matches none.
     */
    public static boolean isDzCard(GuideResponseResult.Card card) {
        return TextUtils.equals(card.cardName, "DZ_J1") || TextUtils.equals(card.cardName, "DZ_X1") ||
                TextUtils.equals(card.cardName, "DZ_JYB1");
    }

    /**
     * A typesetting value of 1 means single column; 2 is used by the album-only check.
     */
    public static boolean isSingleColumn(GuideResponseResult.Card card) {
        return 1 == card.typesetting;
    }
}
