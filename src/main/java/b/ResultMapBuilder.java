package b;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.aoe.bankocr.model.CardInfo;
import com.didi.aoe.bankocr.model.RecongnitionInfo;
import com.didi.aoe.bankocr.model.pojo.DetectInfo;

import java.util.HashMap;
import java.util.Map;

public class ResultMapBuilder {

    /**
     * Never returns null. A null cardInfo yields a map holding at most the upload URL.
     */
    @NonNull
    public static Map<String, Object> toMap(@Nullable CardInfo cardInfo, String imageUploadUrl) {
        Map<String, Object> resultMap = new HashMap<>();
        // Each detection group is written only when present, so callers must expect any subset of
        // keys.
        if (cardInfo != null) {
            resultMap.put(BankCardConstants.KEY_CARD_CODE, cardInfo.getCardCode());
            DetectInfo detectInfo = cardInfo.getCardDetectInfo();
            if (detectInfo != null) {
                resultMap.put(BankCardConstants.KEY_CARD_CONFIDENCE, detectInfo.getConf());
                resultMap.put(BankCardConstants.KEY_CARD_X_MIN, detectInfo.getXmin());
                resultMap.put(BankCardConstants.KEY_CARD_Y_MIN, detectInfo.getYmin());
                resultMap.put(BankCardConstants.KEY_CARD_X_MAX, detectInfo.getXmax());
                resultMap.put(BankCardConstants.KEY_CARD_Y_MAX, detectInfo.getYmax());
            }
            // The detectInfo variable is reused; each group is read fresh from cardInfo.
            detectInfo = cardInfo.getCardNumberDetectInfo();
            if (detectInfo != null) {
                resultMap.put(BankCardConstants.KEY_CARD_NUM_CONFIDENCE, detectInfo.getConf());
                resultMap.put(BankCardConstants.KEY_CARD_NUM_X_MIN, detectInfo.getXmin());
                resultMap.put(BankCardConstants.KEY_CARD_NUM_Y_MIN, detectInfo.getYmin());
                resultMap.put(BankCardConstants.KEY_CARD_NUM_X_MAX, detectInfo.getXmax());
                resultMap.put(BankCardConstants.KEY_CARD_NUM_Y_MAX, detectInfo.getYmax());
            }
            detectInfo = cardInfo.getValidDateDetectInfo();
            if (detectInfo != null) {
                resultMap.put(BankCardConstants.KEY_CARD_VALID_DATE_CONFIDENCE, detectInfo.getConf());
                resultMap.put(BankCardConstants.KEY_CARD_VALID_DATE_X_MIN, detectInfo.getXmin());
                resultMap.put(BankCardConstants.KEY_CARD_VALID_DATE_Y_MIN, detectInfo.getYmin());
                resultMap.put(BankCardConstants.KEY_CARD_VALID_DATE_X_MAX, detectInfo.getXmax());
                resultMap.put(BankCardConstants.KEY_CARD_VALID_DATE_Y_MAX, detectInfo.getYmax());
            }
            RecongnitionInfo recongnitionInfo = cardInfo.getRecognitionInfo();
            if (recongnitionInfo != null) {
                resultMap.put(BankCardConstants.KEY_CARD_NUM, recongnitionInfo.getCardNumber());
                resultMap.put(BankCardConstants.KEY_CARD_VALID_DATE, recongnitionInfo.getValidDate());
            }
        }

        // Both null and empty URLs are left out of the map instead of being stored as empty
        // strings.
        if (!TextUtils.isEmpty(imageUploadUrl)) {
            resultMap.put(BankCardConstants.KEY_IMAGE_UPLOAD_URL, imageUploadUrl);
        }
        return resultMap;
    }
}
