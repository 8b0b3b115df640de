package com.didi.sdk.business.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FaceVerifyServiceTest {

    /** The service used while none is registered passes no check: each one answers "not verified". */
    @Test
    public void noRegisteredServiceVerifiesNobody() {
        FaceVerifyService service = new FaceVerifyService.NotVerified();
        List<Integer> codes = new ArrayList<>();

        assertFalse(service.isSupported(new FaceVerifyService.DataSource()));
        service.startVerify(new FaceVerifyService.FaceContext(), r -> codes.add(r.code));
        service.verifyFace(new FaceVerifyService.DataSource(), r -> {
            assertFalse(r.isSuccess());
            codes.add(r.code);
        });
        service.startLiveness(new FaceVerifyService.LivenessRequest(), r -> codes.add(r.code));
        service.startVerifyWithStatus(new FaceVerifyService.FaceContext(), codes::add);

        assertEquals(4, codes.size());
        for (int code : codes) {
            assertEquals(FaceVerifyService.CODE_NOT_VERIFIED, code);
        }
    }
}
