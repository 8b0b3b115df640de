package dorvavan;

import com.didichuxing.security.hmverify.slider.HMSliderVerifyData;

public interface SliderVerifyCallback {
    /**
     * Receives the outcome of a slider verification once it finishes.
     */
    void onVerifyResult(HMSliderVerifyData data);
}
