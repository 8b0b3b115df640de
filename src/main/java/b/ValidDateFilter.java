package b;

import androidx.annotation.NonNull;

import com.didi.aoe.bankocr.model.pojo.DetectInfo;

/**
 * Drops detections whose label is 2 and whose confidence is below 0.8.
 */
public class ValidDateFilter extends DetectInfoFilter {
    @Override
    public boolean shouldFilter(@NonNull DetectInfo o) {
        // Only label 2 is checked; any other label is never filtered here.
        return o.getLabel() == 2 && o.getConf() < 0.8f;
    }
}
