// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.ViewPortHandler: the chart's content area and the value-to-pixel mapping.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    public final RectF content = new RectF();
    private float xMin, xMax, yMin, yMax;

    public void set(float left, float top, float right, float bottom, float xMin, float xMax, float yMin, float yMax) {
        content.set(left, top, right, bottom);
        this.xMin = xMin;
        this.xMax = xMax;
        this.yMin = yMin;
        this.yMax = yMax;
    }

    /**
     * MPAndroidChart's ViewPortHandler has no value-to-pixel mapping; its Transformer class does
     * that.
     */
    public float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    public float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }
}
