package ff;

import bubble.BubbleError;

public interface MarkCallback {

    class MarkResult {
        /**
         * Starts at -2 until a mark value is assigned.
         */
        public int mark = -2;
        public byte[] markJpg;
        public String message;
    }

    void onSuccess(MarkResult params);

    void onFailure(BubbleError error);
}
