// Stand-in for MPAndroidChart's com.github.mikephil.charting.animation.ChartAnimator: the X and Y growth phases of a chart.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {
    private float phaseX = 1f, phaseY = 1f;
    private final ValueAnimator.AnimatorUpdateListener update;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener update) {
        this.update = update;
    }

    public void animateXY(int durationX, int durationY) {
        animate(durationX, true);
        animate(durationY, false);
    }

    private void animate(int ms, final boolean x) {
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(ms);
        // Both animators call update here; MPAndroidChart attaches it only to the longer one.
        a.addUpdateListener(v -> {
            float f = (Float) v.getAnimatedValue();
            if (x) phaseX = f; else phaseY = f;
            update.onAnimationUpdate(v);
        });
        a.start();
    }

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }
}
