package wh0;

import static org.junit.Assert.assertEquals;

import android.animation.Animator;
import android.animation.ValueAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BubbleAnimationTest {

    static class Table extends LookupTableInterpolator {
        Table() {
            super(new float[]{0f, 0.5f, 0.6f, 0.9f, 1f});
        }
    }

    /**
     * The state listener on a bubble animator is active from start, not active once cancelled
     * (still running while it is told the animation is done), and stopped after the end.
     */
    @Test
    public void stateListenerFollowsTheAnimator() {
        List<String> seen = new ArrayList<>();
        AnimationStateListener state = new AnimationStateListener() {
            @Override
            public void onAnimationDone(Animator animator) {
                seen.add("done active=" + isActive() + " running=" + running);
            }
        };
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        animator.setInterpolator(new Table());
        animator.addListener(state);
        animator.start();
        seen.add("started active=" + state.isActive());
        animator.cancel();
        seen.add("after active=" + state.isActive() + " running=" + state.running);
        assertEquals(List.of("started active=true", "done active=false running=true",
                "after active=false running=false"), seen);
    }

    /**
     * The table is read linearly between evenly spaced values; inputs outside 0..1 clamp to 0 and
     * 1.
     */
    @Test
    public void tableInterpolatesBetweenItsValues() {
        Table table = new Table();
        assertEquals(0.25f, table.getInterpolation(0.125f), 1e-5f);
        assertEquals(0.96f, table.getInterpolation(0.9f), 1e-5f);
        assertEquals(0.6f, table.getInterpolation(0.5f), 1e-5f);
        assertEquals(0f, table.getInterpolation(-2f), 0f);
        assertEquals(1f, table.getInterpolation(1.5f), 0f);
    }
}
