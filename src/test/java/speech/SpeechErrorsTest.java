package speech;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SpeechErrorsTest {

    /** A formatted error carries its code back out; text without a leading code gives "-1". */
    @Test
    public void formattedErrorsParseBackToTheirCode() {
        String error = SpeechErrors.prefixed("1012, invalid sample rate");
        assertEquals("#1012, invalid sample rate..,", error);
        assertEquals("1012", SpeechErrors.parseCode(error));
        assertEquals("-1", SpeechErrors.parseCode("network down"));
        assertEquals("-1", SpeechErrors.parseCode("1012 , spaced"));
        assertEquals("#1001, volume at 5%..,", SpeechErrors.prefixed("1001, volume at 5%"));
    }
}
