package b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.aoe.bankocr.model.CardInfo;
import com.didi.aoe.bankocr.model.RecongnitionInfo;
import com.didi.aoe.bankocr.model.pojo.DetectInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The rules a card-scan session rests on: which readings are dropped, when a card number counts as
 * stable, and which keys the flat result map carries.
 */
@RunWith(RobolectricTestRunner.class)
public class CardResultFiltersTest {

    @Test
    public void filtersDropShortLongAndLowConfidenceReadings() {
        CardNumberFilter number = new CardNumberFilter();
        assertTrue(number.shouldFilter(new RecongnitionInfo("", "12/30")));
        assertTrue(number.shouldFilter(new RecongnitionInfo("123456789012", "12/30")));
        assertFalse(number.shouldFilter(new RecongnitionInfo("6222021234567890123", "12/30")));
        assertTrue(number.shouldFilter(new RecongnitionInfo("62220212345678901234", "12/30")));

        ValidDateFilter date = new ValidDateFilter();
        assertTrue(date.shouldFilter(new DetectInfo(2, 0.79f, 0, 0, 1, 1)));
        assertFalse(date.shouldFilter(new DetectInfo(2, 0.8f, 0, 0, 1, 1)));
        assertFalse(date.shouldFilter(new DetectInfo(1, 0.1f, 0, 0, 1, 1)));

        RecognitionConfig config = new RecognitionConfig.Builder()
                .addRecognitionFilter(number).addDetectInfoFilter(date).setSampleCount(3).build();
        assertSame(number, config.getRecognitionFilters().get(0));
        assertNull(config.getTextFilters());
        assertEquals(RecognitionConfig.DEFAULT_TIMEOUT_IN_MILLS, config.getTimeoutInMillis());
    }

    @Test
    public void stableNumberNeedsTwoEqualReadingsInARowOrAVote() {
        StableCardNumberFilter stable = new StableCardNumberFilter();
        assertNull(stable.transform("6222021234567890"));
        assertEquals("6222021234567890", stable.transform("6222021234567890"));
        // differing readings give nothing until nine samples are voted on
        for (int i = 0; i < 8; i++) {
            assertNull(stable.transform(i % 2 == 0 ? "6222021234567891" : "6222021234567892"));
        }
        // the ninth: five readings end in 1, four in 2; each digit is voted
        assertEquals("6222021234567891", stable.transform("6222021234567891"));
    }

    @Test
    public void resultMapHoldsOnlyTheGroupsPresent() {
        Map<String, Object> empty = ResultMapBuilder.toMap(null, "");
        assertTrue(empty.isEmpty());

        CardInfo info = new CardInfo();
        info.setCardNumberDetectInfo(new DetectInfo(1, 0.9f, 10, 20, 110, 40));
        info.setRecognitionInfo(new RecongnitionInfo("6222021234567890", "12/30"));
        Map<String, Object> map = ResultMapBuilder.toMap(info, "file:///scan.jpg");
        assertEquals(0.9f, map.get(BankCardConstants.KEY_CARD_NUM_CONFIDENCE));
        assertEquals("6222021234567890", map.get(BankCardConstants.KEY_CARD_NUM));
        assertEquals("12/30", map.get(BankCardConstants.KEY_CARD_VALID_DATE));
        assertEquals("file:///scan.jpg", map.get(BankCardConstants.KEY_IMAGE_UPLOAD_URL));
        assertFalse(map.containsKey(BankCardConstants.KEY_CARD_CONFIDENCE));
        assertFalse(map.containsKey(BankCardConstants.KEY_CARD_VALID_DATE_CONFIDENCE));
    }
}
