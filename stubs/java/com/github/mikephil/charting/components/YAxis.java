// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis: a vertical value axis (left or right).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public float spaceTop = 10f; // percent of the range left free above the highest value

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }
}
