package com.selviro.lib.util;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class AnimUtil {

    /** Shakes the view sideways to draw attention to it (e.g. an unticked agreement). */
    public static void jitterView(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",
                0f, 20f, -20f, 15f, -15f, 8f, -8f, 0f);
        animator.setDuration(500L);
        animator.start();
    }

    /** Turns the view around its centre without end; one turn takes the given seconds. */
    public static void startRotateAnimation(View view, float seconds) {
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration((long) (seconds * 1000));
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate);
    }
}
