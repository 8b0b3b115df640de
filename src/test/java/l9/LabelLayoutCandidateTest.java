package l9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Route bubble placements are ordered by how much the bubbles overlap. */
public class LabelLayoutCandidateTest {

    private static LabelLayoutCandidate candidate(float bubbles, float edges) {
        LabelLayoutCandidate c = new LabelLayoutCandidate();
        c.areaStartBubbleAndEndBubble = bubbles;
        c.areaEndBubbleExcludeSafe = edges;
        // bubble sizes take no part in the order
        c.areaStartBubble = 1000 * (bubbles + edges);
        return c;
    }

    @Test
    public void smallerTotalOverlapSortsFirstAndTiesGoByBubbleOverlap() {
        LabelLayoutCandidate large = candidate(10, 10);
        LabelLayoutCandidate small = candidate(1, 2);
        LabelLayoutCandidate middle = candidate(0, 8);
        List<LabelLayoutCandidate> list = new ArrayList<>(List.of(large, small, middle));
        Collections.sort(list);
        assertSame(small, list.get(0));
        assertSame(middle, list.get(1));
        assertSame(large, list.get(2));

        // same total: the one whose two bubbles overlap more comes first
        LabelLayoutCandidate moreBubble = candidate(5, 1);
        LabelLayoutCandidate lessBubble = candidate(1, 5);
        assertEquals(-1, moreBubble.compareTo(lessBubble));
        assertEquals(1, lessBubble.compareTo(moreBubble));
        assertEquals(0, candidate(3, 3).compareTo(candidate(3, 3)));
    }

    @Test
    public void candidateWithoutOverlapSortsFirst() {
        LabelLayoutCandidate perfect = candidate(0, 0);
        LabelLayoutCandidate small = candidate(1, 2);
        List<LabelLayoutCandidate> list = new ArrayList<>(List.of(small, perfect));
        Collections.sort(list);
        assertSame(perfect, list.get(0));
        assertEquals(0, candidate(0, 0).compareTo(candidate(0, 0)));
    }
}
