// Stand-in for MPAndroidChart's com.github.mikephil.charting.highlight.Highlight: the value of the entry picked by a touch.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float y;

    public Highlight(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
