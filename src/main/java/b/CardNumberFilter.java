package b;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.aoe.bankocr.model.RecongnitionInfo;

public class CardNumberFilter extends RecognitionInfoFilter {
    @Override
    public boolean shouldFilter(@NonNull RecongnitionInfo recongnitionInfo) {

        // Filters a number that is empty, or shorter than 13 or longer than 19 characters,
        // matching the lengths CardNumberVoter can bucket.
        return TextUtils.isEmpty(recongnitionInfo.getCardNumber()) ||
                recongnitionInfo.getCardNumber().length() < CardNumberVoter.MIN_LENGTH ||
                recongnitionInfo.getCardNumber().length() > CardNumberVoter.MAX_LENGTH;
    }
}
