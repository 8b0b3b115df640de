package b;

import androidx.annotation.IntRange;

import com.didi.aoe.bankocr.model.RecongnitionInfo;
import com.didi.aoe.bankocr.model.pojo.DetectInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings for a recognition session. Filter lists are held by reference and may be null when none
 * were added.
 */
public final class RecognitionConfig {
    public int sampleCount;
    public long timeoutInMillis;
    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    public static final long DEFAULT_TIMEOUT_IN_MILLS = 5 * 60 * 1000;//5min
    public List<InfoFilters.Filter<DetectInfo>> detectInfoFilters;
    public List<InfoFilters.Filter<RecongnitionInfo>> recognitionFilters;
    public List<TextFilters.Transformer<String, String>> textFilters;

    public int getSampleCount() {
        return sampleCount;
    }

    public long getTimeoutInMillis() {
        return timeoutInMillis;
    }

    public List<InfoFilters.Filter<DetectInfo>> getDetectInfoFilters() {
        return detectInfoFilters;
    }

    public List<InfoFilters.Filter<RecongnitionInfo>> getRecognitionFilters() {
        return recognitionFilters;
    }

    public List<TextFilters.Transformer<String, String>> getTextFilters() {
        return textFilters;
    }

    public static class Builder {
        /**
         * Only the timeout has a default; sampleCount stays 0 unless set.
         */
        public long timeoutInMillis = DEFAULT_TIMEOUT_IN_MILLS;
        public List<InfoFilters.Filter<DetectInfo>> detectInfoFilters;
        public List<InfoFilters.Filter<RecongnitionInfo>> recognitionFilters;
        public List<TextFilters.Transformer<String, String>> textFilters;
        public int sampleCount;

        /**
         * The IntRange annotation is a lint hint only; no value is checked at runtime.
         */
        public Builder setTimeoutInMillis(@IntRange(from = 100) long timeoutInMillis) {
            this.timeoutInMillis = timeoutInMillis;
            return this;
        }

        /**
         * Creates the list on first use, so a builder with no added filters yields a config
         * holding null.
         */
        public Builder addDetectInfoFilter(InfoFilters.Filter<DetectInfo> filter) {
            if (detectInfoFilters == null) {
                detectInfoFilters = new ArrayList<>();
            }
            detectInfoFilters.add(filter);
            return this;
        }

        public Builder setSampleCount(int sampleCount) {
            this.sampleCount = sampleCount;
            return this;
        }

        public Builder addTextFilter(TextFilters.Transformer<String, String> filter) {
            if (textFilters == null) {
                textFilters = new ArrayList<>();
            }
            textFilters.add(filter);
            return this;
        }

        /**
         * Replaces the whole list, discarding any filters added earlier, and keeps the caller's
         * list object itself.
         */
        public Builder setTextFilters(List<TextFilters.Transformer<String, String>> textFilters) {
            this.textFilters = textFilters;
            return this;
        }


        public Builder addRecognitionFilter(InfoFilters.Filter<RecongnitionInfo> filter) {
            if (recognitionFilters == null) {
                recognitionFilters = new ArrayList<>();
            }
            recognitionFilters.add(filter);
            return this;
        }

        public Builder setRecognitionFilters(List<InfoFilters.Filter<RecongnitionInfo>> recognitionFilters) {
            this.recognitionFilters = recognitionFilters;
            return this;
        }


        /**
         * Shares the source config's lists rather than copying them. A later add call here
         * therefore appends to the source config's list, unless that list was null.
         */
        public Builder from(RecognitionConfig config) {
            return setTimeoutInMillis(config.getTimeoutInMillis())
                    .setSampleCount(config.getSampleCount())
                    .setDetectInfoFilters(config.getDetectInfoFilters())
                    .setRecognitionFilters(config.getRecognitionFilters())
                    .setTextFilters(config.getTextFilters());
        }


        public Builder setDetectInfoFilters(List<InfoFilters.Filter<DetectInfo>> detectInfoFilters) {
            this.detectInfoFilters = detectInfoFilters;
            return this;
        }

        /**
         * Passes the builder's lists by reference, so changes to the builder after build also
         * affect the built config.
         */
        public RecognitionConfig build() {
            return new RecognitionConfig(timeoutInMillis, sampleCount, detectInfoFilters, recognitionFilters, textFilters);
        }


    }

    public RecognitionConfig(long timeoutInMillis, int sampleCount, List<InfoFilters.Filter<DetectInfo>> detectInfoFilters,
                      List<InfoFilters.Filter<RecongnitionInfo>> recognitionFilters,
                      List<TextFilters.Transformer<String, String>> textFilters) {
        this.timeoutInMillis = timeoutInMillis;
        this.sampleCount = sampleCount;
        this.detectInfoFilters = detectInfoFilters;
        this.recognitionFilters = recognitionFilters;
        this.textFilters = textFilters;
    }
}
