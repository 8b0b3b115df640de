package b;

import androidx.annotation.NonNull;

/**
 * Card number stable strategy
 */
public class StableCardNumberFilter extends TextFilter {
    /**
     * Waits for 9 differing samples before the voter returns anything.
     */
    public final CardNumberVoter voter = new CardNumberVoter(9);
    public String lastNumber;

    @Override
    public String transform(@NonNull String card) {
        // Two identical readings in a row count as stable: the sample set is reset and the number
        // is returned at once.
        if (card.equals(lastNumber)) {
            voter.clear();
            return card;
        }
        lastNumber = card;
        voter.add(card);
        // Null until enough samples exist, and null again right after each vote, because result
        // clears the samples.
        return voter.result();
    }

    public StableCardNumberFilter() {

    }
}
