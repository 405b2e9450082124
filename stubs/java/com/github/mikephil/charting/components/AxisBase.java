// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase: range, labels and lines of a chart axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public boolean drawGridLines = true, drawAxisLine = true, granularityEnabled, centerAxisLabels, hasMin, hasMax;
    public int labelCount = 6;
    public float granularity = 1f, min, max;
    public IAxisValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setLabelCount(int count) {
        labelCount = Math.max(2, Math.min(25, count));
    }

    /**
     * A null formatter is stored as null here, whereas MPAndroidChart puts its default formatter
     * in place of null.
     */
    public void setValueFormatter(IAxisValueFormatter f) {
        valueFormatter = f;
    }

    public void setAxisMinimum(float min) {
        hasMin = true;
        this.min = min;
    }

    public void setAxisMaximum(float max) {
        hasMax = true;
        this.max = max;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }
}
