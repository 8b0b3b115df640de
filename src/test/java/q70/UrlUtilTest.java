package q70;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Query parameters of a URL. */
@RunWith(RobolectricTestRunner.class)
public class UrlUtilTest {

    @Test
    public void hasQueryParamFindsANonEmptyParam() {
        String url = "https://web.payhost.example/page?orderId=42&from=";
        assertTrue(UrlUtil.hasQueryParam(url, "orderId"));
        assertFalse(UrlUtil.hasQueryParam(url, "from"));
        assertFalse(UrlUtil.hasQueryParam(url, "token"));
    }
}
