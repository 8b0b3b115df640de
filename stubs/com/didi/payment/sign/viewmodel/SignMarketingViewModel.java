// Stand-in for the payment sign SDK's marketing view model: its reward service is not reachable here, so a finished sign earns no reward, unless a test's own call sets one.
package com.didi.payment.sign.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;

public class SignMarketingViewModel extends ViewModel {

    /** The reward popup's content: its texts and the link that its button opens. */
    public static class RewardInfo {
        public String title;
        public String content;
        public String buttonText;
        public String link;
    }

    /** The reward service's answer. */
    public static class RewardResult {
        public RewardInfo info;
    }

    public interface Callback {
        void onReward(RewardResult result);
    }

    private static volatile RewardInfo offered;

    /** Sets the reward offered after a sign (null: none). */
    public static void setOfferedReward(RewardInfo info) {
        offered = info;
    }

    /** Asks for the reward of the sign (data: the sign's parameters); told only when there is one. */
    public void requestSignSucReward(HashMap<String, Object> data, Callback callback) {
        RewardInfo info = offered;
        if (info != null) {
            RewardResult result = new RewardResult();
            result.info = info;
            callback.onReward(result);
        }
    }
}
