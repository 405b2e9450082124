// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend: one colour box and label per data set.
package com.github.mikephil.charting.components;

/**
 * Only the placement settings are kept here; the library's Legend also holds the colour and label
 * entries it draws, and this stub has none.
 */
public class Legend extends ComponentBase {
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public LegendVerticalAlignment vertical = LegendVerticalAlignment.BOTTOM;
    public LegendHorizontalAlignment horizontal = LegendHorizontalAlignment.LEFT;
    public LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    public boolean drawInside;
    public float yEntrySpace; // dp

    public void setVerticalAlignment(LegendVerticalAlignment a) {
        vertical = a;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment a) {
        horizontal = a;
    }

    public void setOrientation(LegendOrientation o) {
        orientation = o;
    }

    public void setDrawInside(boolean inside) {
        drawInside = inside;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }
}
