// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarData: the data sets of a bar chart and their bar width.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData {
    public final List<BarDataSet> sets;
    public float barWidth = 0.85f;
    public boolean highlightEnabled = true;

    public BarData(BarDataSet... sets) {
        this.sets = Arrays.asList(sets);
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    /** Width of one group: a bar and a bar space per data set, plus the group space. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return sets.size() * (barWidth + barSpace) + groupSpace;
    }

    /** Puts the i-th entries of all sets side by side in group i, the groups starting at fromX. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float group = getGroupWidth(groupSpace, barSpace);
        for (int j = 0; j < sets.size(); j++) {
            List<BarEntry> es = sets.get(j).entries;
            for (int i = 0; i < es.size(); i++)
                es.get(i).setX(fromX + i * group + groupSpace / 2 + j * (barWidth + barSpace) + (barWidth + barSpace) / 2);
        }
    }
}
