// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarDataSet: a labelled series of bars with its colours.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    public final List<BarEntry> entries;
    public final String label;
    private List<Integer> colors = new ArrayList<>();
    public boolean drawValues = true;
    private final DecimalFormat format = new DecimalFormat("#,##0.#");
    public final IValueFormatter valueFormatter = (value, entry, index, handler) -> format.format(value);

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    public void setColors(List<Integer> colors) {
        if (!colors.isEmpty()) this.colors = new ArrayList<>(colors);
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    /** Colour of bar i; a shorter colour list is reused from its start. */
    public int getColor(int i) {
        return colors.get(i % colors.size());
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }
}
