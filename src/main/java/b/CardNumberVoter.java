package b;

import android.util.SparseArray;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Card number voting strategy
 */
public class CardNumberVoter {
    //Card number sample set, treat different number of digits separately
    public final SparseArray<List<String>> buckets = new SparseArray<>();
    //Minimum number of effective samples
    public int minSamples;
    //Card number limits range
    public static final int MIN_LENGTH = 13, MAX_LENGTH = 19;

    /**
     * Fills every bucket from 13 to 19 up front, so get on those keys never returns null.
     */
    public CardNumberVoter(@IntRange(from = 1) int minSamples) {
        this.minSamples = minSamples;
        for (int i = MIN_LENGTH; i <= MAX_LENGTH; i++) {
            buckets.append(i, new ArrayList<String>());
        }
    }

    public void clear() {
        for (int i = MIN_LENGTH; i <= MAX_LENGTH; i++) {
            buckets.get(i).clear();
        }
    }


    /**
     * Add number to the sample
     *
     * @param number card number string
     */
    public void add(@NonNull String number) {
        // A full sample set is dropped before adding, so at most minSamples readings take part in
        // a vote.
        if (hasEnoughSamples()) {
            clear();
        }
        // Numbers outside 13 to 19 characters are ignored, although they still update lastNumber
        // in StableCardNumberFilter.
        if (MIN_LENGTH <= number.length() && MAX_LENGTH >= number.length()) {
            buckets.get(number.length()).add(number);
        }
    }

    /**
     * Returns the final win digit string
     *
     * @return the voted card number, or null if there are not enough samples
     */
    public String result() {
        String number = null;
        if (hasEnoughSamples()) {
            //Find the bucket which has  largest sample set
            List<String> list = null;
            for (int i = MIN_LENGTH; i <= MAX_LENGTH; i++) {
                // On equal sizes the earlier, shorter bucket wins. Strict less-than keeps the
                // first maximum.
                if (list == null || list.size() < buckets.get(i).size()) {
                    list = buckets.get(i);
                }
            }
            //Strategy: select every digit by voting
            if (list != null) {
                //If there are more than 2 numbers in the bucket, vote by counting how many times each digit appears in the same position
                if (list.size() > 2) {
                    // Every string in a bucket has the same length, so position j exists in each
                    // one.
                    StringBuffer sb = new StringBuffer(list.get(0).length());
                    //Card number digit iteration
                    for (int j = 0; j < list.get(0).length(); j++) {
                        char maxChar = '0';
                        // Covers ASCII 0 to 126 only; a character of 127 or above would throw.
                        int[] tempCounts = new int[127];
                        int maxCount = 0;
                        //Card number iteration
                        for (int i = 0; i < list.size(); i++) {
                            char c = list.get(i).charAt(j);
                            tempCounts[c]++;
                            // Using >= means a tie goes to the character seen last at that
                            // position, e.g. counts 2 and 2 pick the later one.
                            if (tempCounts[c] >= maxCount) {
                                maxCount = tempCounts[c];
                                maxChar = c;
                            }
                        }
                        sb.append(maxChar);
                    }
                    number = sb.toString();
                } else if (list.size() > 0) {//If bucket has at most 2 numbers, return the first number directly
                    // With one or two samples there is no majority, so the first one is used.
                    number = list.get(0);
                }
                //Result taken, empty the sample set and start over
                clear();
            }
        }
        return number;
    }

    /**
     * Counts samples across all buckets, not only the largest one.
     */
    public boolean hasEnoughSamples() {
        int count = 0;
        for (int i = MIN_LENGTH; i <= MAX_LENGTH; i++) {
            count += buckets.get(i).size();
        }
        return count >= minSamples;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = MIN_LENGTH; i <= MAX_LENGTH; i++) {
            sb.append(i).append(' ').append(buckets.get(i).size()).append(", ");
        }
        return sb.toString();
    }
}
