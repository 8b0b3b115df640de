package animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.animation.TranslateAnimation;
import com.didi.map.outer.model.animation.BaseAnimation;
import com.didi.map.outer.model.animation.FadeAnimation;
import com.didi.map.outer.model.animation.AnimationSet;
import com.didi.map.outer.model.animation.ScaleAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Map SDK animation descriptions become Android animators of the marker's properties. */
@RunWith(RobolectricTestRunner.class)
public class AnimatorFactoryTest {

    @Test
    public void descriptionsBecomeAnimators() {
        FadeAnimation fade = new FadeAnimation(1f, 0f);
        fade.setDuration(300);
        ObjectAnimator alpha = (ObjectAnimator) AnimatorFactory.toAnimator(fade);
        assertEquals("alpha", alpha.getPropertyName());
        assertEquals(300, alpha.getDuration());

        ObjectAnimator scale = (ObjectAnimator) AnimatorFactory.toAnimator(new ScaleAnimation(0f, 1f, 0f, 2f));
        assertEquals(AnimatorFactory.DEFAULT_DURATION, scale.getDuration());
        scale.setCurrentFraction(0.5f);
        PointF half = (PointF) scale.getAnimatedValue();
        assertEquals(0.5f, half.x, 1e-6);
        assertEquals(1f, half.y, 1e-6);

        AnimationSet set = new AnimationSet(true);
        set.add(fade);
        set.add(new TranslateAnimation(new LatLng(39.9, 116.4), new LatLng(40.0, 116.5)));
        AnimatorSet animators = (AnimatorSet) AnimatorFactory.toAnimator(set);
        assertEquals(2, animators.getChildAnimations().size());
        Animator move = animators.getChildAnimations().get(1);
        assertTrue(move instanceof ObjectAnimator);
        assertEquals("position", ((ObjectAnimator) move).getPropertyName());

        assertNull(AnimatorFactory.toAnimator(new BaseAnimation() { }));
    }
}
