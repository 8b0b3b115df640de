package x7;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

// 动画, 旋转
public class RotateAnimations {

    public static Animation createRotateAnimation() {
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // 初始化Animation对象
        Animation rotateAnimation = new RotateAnimation(0.0f, 360.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        // One full turn takes 1.5 s, and with the linear interpolator the speed stays constant,
        // which suits a loading spinner.
        rotateAnimation.setDuration(1500L);
        rotateAnimation.setRepeatCount(-1);
        // Animation.INFINITE is -1, so this call only restates the line above.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(linearInterpolator);

        return rotateAnimation;
    }

}
