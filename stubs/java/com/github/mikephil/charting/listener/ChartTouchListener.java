// Stand-in for MPAndroidChart's com.github.mikephil.charting.listener.ChartTouchListener: only its gesture kinds.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    public enum ChartGesture { NONE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING }
}
