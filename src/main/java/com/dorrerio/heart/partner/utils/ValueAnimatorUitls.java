/*
 * Slides a view vertically in or out with a ValueAnimator, and turns a view half a turn with
 * RotateAnimation. The slide sets the target's Y on each frame, moving between minus its height
 * and zero, then calls an optional callback. The two rotations pair up: one turns 0 to 180
 * degrees, the other 180 to 360.
 */
package com.dorrerio.heart.partner.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class ValueAnimatorUitls {
    public static final int ANIMATION_IN_TIME = 300;
    public static final int ANIMATION_OUT_TIME = 300;


    public static void createAnimation(int height, final boolean isIn,  View view,final  View target, final ValueAnimatorUitls.AnimInterface animInterface) {
        // A height of zero means none was given, so ScreenUtils supplies it from the target.
        if (height == 0) {
            height = ScreenUtils.getViewMeasuredHeight(target);
        }
        // With height 120, isIn true runs Y from -120 to 0 and lowers the target into place; isIn
        // false runs 0 to -120.
        ValueAnimator alphaAnimator  = ValueAnimator.ofFloat(isIn?-height:0, isIn?0:-height);
        alphaAnimator.setDuration(ANIMATION_OUT_TIME);
        alphaAnimator.setRepeatCount(0);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //取出动画更新的值
                float translationY = (float) animation.getAnimatedValue();
                target.setY(translationY);
            }
        });
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The callback may be null; the end event also fires after a cancel.
                if (animInterface!=null) animInterface.animEnd();
            }
        });
        alphaAnimator.start();

    }
       public interface AnimInterface{
        public void animEnd();
    }

    public static void rotatings(View view) {//顺时针
        final  Animation animation2=   new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        // fillAfter keeps the view at its final angle once the 200 ms turn ends.
        animation2.setFillAfter(true);
        animation2.setDuration(200);
        animation2.setInterpolator(new AccelerateInterpolator());
        view.startAnimation(animation2);
    }
    public static void rotatingh(View view) {//顺时针
        final  Animation animation2=   new RotateAnimation(0, 180f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        animation2.setFillAfter(true);
        animation2.setDuration(200);
        animation2.setInterpolator(new AccelerateInterpolator());
        view.startAnimation(animation2);
    }

}
